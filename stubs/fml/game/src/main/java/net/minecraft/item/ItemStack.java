package net.minecraft.item;

/** Stand-in for Minecraft 1.7-1.12's ItemStack: only what HungerLens calls. */
public class ItemStack {

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public Item func_77973_b() {
        return item;
    }
}
