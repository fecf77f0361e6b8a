/*
 * Declares the NeoForge mod entry class under the hungerlens mod id, with no setup logic.
 */
package dev.sellerel.hungerlens.neoforge263;

import net.neoforged.fml.common.Mod;

@Mod(HungerLensNeoForge.MOD_ID)
public final class HungerLensNeoForge {
    public static final String MOD_ID = "hungerlens";

}
