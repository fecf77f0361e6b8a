/** Stand-in for Minecraft 26.x's FoodProperties: nutrition and the saturation eating gives (nutrition * modifier * 2). */
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
