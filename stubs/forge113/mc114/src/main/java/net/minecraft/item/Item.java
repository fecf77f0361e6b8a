package net.minecraft.item;

/** Stand-in for Minecraft 1.14.4-1.16.2's Item: one object per kind of item, with its food or null. */
public final class Item {

    private final Food food;

    public Item(Food food) {
        this.food = food;
    }

    public Food func_219967_s() {
        return food;
    }
}
