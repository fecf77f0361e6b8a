package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft 1.7-1.12's InventoryPlayer: the hotbar, selected slot and off hand. */
public class InventoryPlayer {

    public final ItemStack[] mainInventory = new ItemStack[36];
    public final ItemStack[] offHandInventory = new ItemStack[1];
    public int currentItem;

    public ItemStack getStackInSlot(int index) {
        return index >= 0 && index < mainInventory.length ? mainInventory[index] : null;
    }

    public ItemStack func_70301_a(int index) {
        return getStackInSlot(index);
    }
}
