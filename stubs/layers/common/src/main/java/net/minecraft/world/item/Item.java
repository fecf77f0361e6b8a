package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.component.DataComponentType;

/** Stand-in for Minecraft 1.20.6-1.21.11's Item: an item type with its default data components. */
public class Item {
    final Map<DataComponentType<?>, Object> components;

    public Item(Map<DataComponentType<?>, Object> components) {
        this.components = components;
    }
}
