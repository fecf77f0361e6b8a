package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft 1.19.4-1.20.4's GlStateManager: the blend factors HungerLens names. */
public final class GlStateManager {

    private GlStateManager() {
    }

    public enum class_4535 {
        SRC_ALPHA, ONE
    }

    public enum class_4534 {
        ONE, ZERO
    }
}
