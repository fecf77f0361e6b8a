/** Stand-in for Minecraft 26.x's Inventory: the hotbar and its selected slot. */
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public final class Inventory {
    private final ItemStack[] hotbar;
    private final int selected;

    public Inventory(ItemStack[] hotbar, int selected) {
        this.hotbar = hotbar;
        this.selected = selected;
    }

    public ItemStack getItem(int slot) {
        return hotbar[slot];
    }

    public ItemStack getSelectedItem() {
        return hotbar[selected];
    }
}
