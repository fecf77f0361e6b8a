package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's MatrixStack (class_4587): push and pop, no transforms used. */
public final class class_4587 {

    private int depth;

    public void method_22903() {
        depth++;
    }

    public void method_22909() {
        if (depth == 0) {
            throw new IllegalStateException("pop without push");
        }
        depth--;
    }
}
