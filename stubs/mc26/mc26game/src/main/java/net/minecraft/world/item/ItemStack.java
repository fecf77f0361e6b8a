/** Stand-in for Minecraft 26.x's ItemStack: only what HungerLens calls. */
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Unlike Minecraft, only a null item is empty here.
     */
    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return isEmpty() ? null : (T) item.components.get(type);
    }
}
