package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's Item (class_1792): its food component. */
public final class class_1792 {

    private final class_4174 food;

    public class_1792(class_4174 food) {
        this.food = food;
    }

    public class_4174 method_19264() {
        return food;
    }
}
