package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.4's ItemStack. */
public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Unlike Minecraft, only null items are empty.
     */
    public boolean isEmpty() {
        return item == null;
    }

    public boolean isEdible() {
        return item != null && item.getFoodProperties() != null;
    }

    public Item getItem() {
        return item;
    }
}
