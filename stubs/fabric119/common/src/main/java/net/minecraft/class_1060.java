package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

/** Stand-in for Minecraft 1.19.4's TextureManager (class_1060): binding a texture. */
public final class class_1060 {

    public void method_22813(class_2960 texture) {
        RenderSystem.setShaderTexture(0, texture);
    }
}
