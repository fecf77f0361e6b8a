package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft 1.21.3's GlStateManager: its blend factors. */
public final class GlStateManager {

    private GlStateManager() {
    }

    public enum class_4535 {
        ONE, SRC_ALPHA
    }

    public enum class_4534 {
        ONE, ZERO
    }
}
