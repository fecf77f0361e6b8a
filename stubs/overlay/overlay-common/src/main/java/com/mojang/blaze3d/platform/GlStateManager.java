package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft 1.19-1.20.4's GlStateManager: only the blend factors HungerLens names. */
public final class GlStateManager {

    private GlStateManager() {
    }

    public enum SourceFactor {
        SRC_ALPHA, ONE
    }

    public enum DestFactor {
        ONE, ZERO
    }
}
