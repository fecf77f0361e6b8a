package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft 1.19-1.20.3's Inventory (SRG names): the main slots, the off hand, the selected slot. */
public final class Inventory {

    public final ItemStack[] items = new ItemStack[36];
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }
}
