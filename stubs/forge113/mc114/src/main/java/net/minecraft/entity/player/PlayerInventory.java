package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft 1.14.4-1.16.2's PlayerInventory: the hotbar, its selected slot and the off hand. */
public final class PlayerInventory {

    private final ItemStack[] hotbar;
    private final int currentItem;
    private final ItemStack offHand;

    public PlayerInventory(ItemStack[] hotbar, int currentItem, ItemStack offHand) {
        this.hotbar = hotbar;
        this.currentItem = currentItem;
        this.offHand = offHand;
    }

    public ItemStack func_70301_a(int slot) {
        return hotbar[slot];
    }

    ItemStack selected() {
        return hotbar[currentItem];
    }

    ItemStack offHand() {
        return offHand;
    }
}
