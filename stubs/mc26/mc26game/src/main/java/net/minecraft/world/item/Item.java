/** Stand-in for Minecraft 26.x's Item: an item and its default data components. */
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.component.DataComponentType;

public final class Item {
    final Map<DataComponentType<?>, Object> components;

    public Item(Map<DataComponentType<?>, Object> components) {
        this.components = components;
    }
}
