/** Stand-in for JOML's Matrix3x2fStack (GuiGraphicsExtractor.pose()): only what HungerLens calls; nothing is transformed. */
package org.joml;

public final class Matrix3x2fStack {
    public Matrix3x2fStack pushMatrix() {
        return this;
    }

    /**
     * Never throws on a pop with nothing pushed, unlike JOML.
     */
    public Matrix3x2fStack popMatrix() {
        return this;
    }
}
