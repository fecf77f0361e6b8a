package com.mojang.blaze3d.vertex;

/** Stand-in for Minecraft 1.19-1.20.4's PoseStack: push/pop only (HungerLens applies no transform). */
public final class PoseStack {

    public void m_85836_() {
    }

    public void m_85849_() {
    }

    public void pushPose() {
    }

    public void popPose() {
    }
}
