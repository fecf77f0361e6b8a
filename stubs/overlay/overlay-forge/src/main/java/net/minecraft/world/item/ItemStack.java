package net.minecraft.world.item;

/** Stand-in for Minecraft 1.19-1.20.3's ItemStack (SRG names). */
public final class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Unlike Minecraft, only null items are empty.
     */
    public boolean m_41619_() {
        return item == null;
    }

    public boolean m_41614_() {
        return item != null && item.m_41473_() != null;
    }

    public Item m_41720_() {
        return item;
    }
}
