/*
 * Gets its hunger manager passed in; Minecraft creates its own.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's PlayerEntity (class_1657): hunger and inventory. */
public class class_1657 extends class_1309 {

    private final class_1702 hungerManager;
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world, class_1702 hungerManager) {
        super(world);
        this.hungerManager = hungerManager;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
