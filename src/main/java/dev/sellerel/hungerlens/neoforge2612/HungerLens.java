/*
 * Declares the client-only mod entry class that NeoForge instantiates, passing its mod container.
 */
package dev.sellerel.hungerlens.neoforge2612;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

/**
 * HungerLens - a client-side Minecraft mod.
 */
@Mod(value = HungerLens.MOD_ID, dist = Dist.CLIENT)
public final class HungerLens {

    public static final String MOD_ID = "hungerlens";

    public HungerLens(ModContainer container) {
    }
}
