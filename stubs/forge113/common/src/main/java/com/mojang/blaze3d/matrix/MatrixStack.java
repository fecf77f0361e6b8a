package com.mojang.blaze3d.matrix;

/** Stand-in for Minecraft 1.16's MatrixStack: the HUD's identity transform, passed along. */
public final class MatrixStack {
}
