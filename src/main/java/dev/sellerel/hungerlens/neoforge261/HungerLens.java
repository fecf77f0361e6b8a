/*
 * Declares a NeoForge mod that loads only on the client and does no setup when constructed.
 */
package dev.sellerel.hungerlens.neoforge261;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(value = HungerLens.MOD_ID, dist = Dist.CLIENT)
public final class HungerLens {
    public static final String MOD_ID = "hungerlens";

    /**
     * The loader constructs this class and passes in the mod's container, which goes unused.
     */
    public HungerLens(ModContainer container) {
    }
}
