/** Stand-in for Minecraft 26.x's FoodProperties: saturation() is what HungerLens passes on as the saturation modifier. */
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
