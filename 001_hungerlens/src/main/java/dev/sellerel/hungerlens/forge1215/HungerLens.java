package dev.sellerel.hungerlens.forge1215;

import net.minecraftforge.fml.common.Mod;

@Mod(HungerLens.MOD_ID)
public final class HungerLens {
    public static final String MOD_ID = "hungerlens";
    public static final String MOD_NAME = "HungerLens";
    public static final String VERSION = "0.1.0";
}
