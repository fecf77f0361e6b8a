package net.minecraft;

/** Stand-in for Minecraft's MatrixStack (class_4587): push and pop (nothing is transformed). */
public final class class_4587 {

    public void method_22903() {
    }

    public void method_22909() {
    }
}
