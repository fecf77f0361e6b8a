package com.mojang.blaze3d.pipeline;

/** Stand-in for Minecraft 1.21.11's RenderPipeline: what blitSprite is told to draw with. */
public final class RenderPipeline {
}
