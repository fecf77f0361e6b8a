package org.joml;

/** Stand-in for JOML's Matrix3x2fStack as Minecraft 1.21.9's DrawContext uses it: push and pop (nothing is transformed). */
public final class Matrix3x2fStack {

    public Matrix3x2fStack pushMatrix() {
        return this;
    }

    public Matrix3x2fStack popMatrix() {
        return this;
    }
}
