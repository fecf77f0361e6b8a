package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft 1.19.4-1.20.4's PlayerInventory (class_1661): the hotbar and selected slot. */
public final class class_1661 {

    public final class_1799[] main = new class_1799[9];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
    }

    public class_1799 method_7391() {
        return method_5438(selectedSlot);
    }

    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < main.length ? main[slot] : class_1799.field_8037;
    }
}
