package net.minecraft;

/** Stand-in for Minecraft's Item (class_1792): an item with its food component. */
public final class class_1792 {

    private final class_4174 food;

    public class_1792(class_4174 food) {
        this.food = food;
    }

    public class_4174 method_19264() {
        return food;
    }
}
