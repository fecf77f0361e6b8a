package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft 1.13.2's InventoryPlayer: the hotbar, its selected slot and the off hand. */
public final class InventoryPlayer {

    private final ItemStack[] hotbar;
    private final int currentItem;
    private final ItemStack offHand;

    public InventoryPlayer(ItemStack[] hotbar, int currentItem, ItemStack offHand) {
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
