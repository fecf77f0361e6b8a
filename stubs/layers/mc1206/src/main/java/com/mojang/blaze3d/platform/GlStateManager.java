package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft 1.20.6-1.21.5's GlStateManager: the blend factors HungerLens names. */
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
