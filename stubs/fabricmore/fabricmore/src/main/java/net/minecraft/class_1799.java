package net.minecraft;

/** Stand-in for Minecraft's ItemStack (class_1799): its item and the item's food (1.14 calls and 1.21 components). */
public final class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item == null;
    }

    /**
     * Returns null for the empty stack, where Minecraft gives the air item.
     */
    public class_1792 method_7909() {
        return item;
    }

    public boolean method_19267() {
        return !method_7960() && item.method_19264() != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return type == class_9334.field_50075 && !method_7960() ? (T) item.method_19264() : null;
    }

    public <T> T method_58694(class_9331<T> type) {
        return method_57824(type);
    }
}
