package net.minecraft.item;

/** Stand-in for Minecraft 1.13.2's ItemStack: only what HungerLens calls. */
public final class ItemStack {

    public static final ItemStack field_190927_a = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Empty only for a null item; Minecraft's version also counts air and a count of zero or less.
     */
    public boolean func_190926_b() {
        return item == null;
    }

    public Item func_77973_b() {
        return item;
    }
}
