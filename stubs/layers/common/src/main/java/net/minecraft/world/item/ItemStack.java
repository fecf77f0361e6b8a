package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

/** Stand-in for Minecraft 1.20.6-1.21.11's ItemStack: only what HungerLens calls. */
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
