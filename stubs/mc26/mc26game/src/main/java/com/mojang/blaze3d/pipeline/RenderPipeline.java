/** Stand-in for Blaze3D's RenderPipeline (26.x): only what HungerLens calls (passed to blitSprite). */
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
}
