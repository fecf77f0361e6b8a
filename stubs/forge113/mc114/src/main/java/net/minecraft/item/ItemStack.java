package net.minecraft.item;

/** Stand-in for Minecraft 1.14.4-1.16.2's ItemStack: only what HungerLens calls. */
public final class ItemStack {

    public static final ItemStack field_190927_a = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Empty only for a null item; Minecraft's also counts air and a zero count as empty.
     */
    public boolean func_190926_b() {
        return item == null;
    }

    public Item func_77973_b() {
        return item;
    }

    public boolean func_222117_E() {
        return item != null && item.func_219967_s() != null;
    }
}
