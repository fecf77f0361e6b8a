package net.minecraft.world.food;

/** Stand-in for Minecraft 1.20.6-1.21.11's FoodProperties: nutrition and the saturation eating gives (nutrition * modifier * 2). */
public record FoodProperties(int nutrition, float saturation) {
}
