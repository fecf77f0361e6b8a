package com.mojang.blaze3d.pipeline;

/** Stand-in for Minecraft 1.21.9's RenderPipeline: a pipeline GUI sprites are drawn with. */
public final class RenderPipeline {
}
