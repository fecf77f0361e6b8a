package dev.sellerel.hungerlens.neoforge262;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

/**
 * HungerLens — client-side-only mod entry point on NeoForge.
 *
 * {@code @Mod(value=..., dist=Dist.CLIENT)} makes NeoForge load this class only on the
 * client.
 */
@Mod(value = HungerLens.MOD_ID, dist = Dist.CLIENT)
public final class HungerLens
{
    /**
     * NeoForge matches this class to its mod by this id, so it must equal the declared mod id.
     */
    public static final String MOD_ID = "hungerlens";

    public HungerLens(final ModContainer container)
    {
    }
}
