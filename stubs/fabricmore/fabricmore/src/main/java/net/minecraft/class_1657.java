package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity (class_1657): inventory, hands and hunger manager. */
public class class_1657 extends class_1309 {

    public final class_1661 field_7514;
    private final class_1702 field_7493;

    public class_1657(class_1937 world, float health, float maxHealth, class_1661 inventory, class_1702 hunger) {
        super(world, health, maxHealth);
        field_7514 = inventory;
        field_7493 = hunger;
    }

    public class_1661 method_31548() {
        return field_7514;
    }

    public class_1702 method_7344() {
        return field_7493;
    }

    public class_1799 method_6047() {
        return field_7514.method_7391();
    }

    public class_1799 method_6079() {
        return field_7514.offHand;
    }
}
