package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;
import standin.host.Draws;

/**
 * Stand-in for LWJGL 2's GL11: only what forge172 and forge189 call. The colour goes to the
 * drawing surface and is saved and restored by the attribute stack; capabilities are not recorded.
 */
public final class GL11 {

    public static final int GL_ALPHA_TEST = 0x0BC0;
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_ALL_ATTRIB_BITS = 0x000FFFFF;

    private static final Deque<float[]> ATTRIBS = new ArrayDeque<>();
    private static float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

    private GL11() {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
        color = new float[] {red, green, blue, alpha};
        Draws.color(red, green, blue, alpha);
    }

    public static void glPushAttrib(int mask) {
        ATTRIBS.push(color);
    }

    public static void glPopAttrib() {
        float[] saved = ATTRIBS.pop();
        glColor4f(saved[0], saved[1], saved[2], saved[3]);
    }

    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glEnable(int capability) {
    }
}
