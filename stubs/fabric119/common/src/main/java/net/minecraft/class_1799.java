package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's ItemStack (class_1799): its item, empty or food. */
public final class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public boolean method_19267() {
        return item != null && item.method_19264() != null;
    }

    public class_1792 method_7909() {
        return item;
    }
}
