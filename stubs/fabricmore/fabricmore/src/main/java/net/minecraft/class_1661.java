package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's PlayerInventory (class_1661): the hotbar, selected slot and off hand. */
public final class class_1661 {

    public final class_1799[] hotbar = new class_1799[9];
    public int selected;
    public class_1799 offHand = class_1799.field_8037;

    public class_1661() {
        Arrays.fill(hotbar, class_1799.field_8037);
    }

    /**
     * Only hotbar slots 0-8 exist here, unlike Minecraft.
     */
    public class_1799 method_5438(int slot) {
        return hotbar[slot];
    }

    public class_1799 method_7391() {
        return selected >= 0 && selected < 9 ? hotbar[selected] : class_1799.field_8037;
    }
}
