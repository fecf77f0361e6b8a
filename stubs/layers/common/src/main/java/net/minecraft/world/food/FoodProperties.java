package net.minecraft.world.food;

/** Stand-in for Minecraft 1.20.6-1.21.11's FoodProperties: nutrition and saturation (modifier) as HungerLens reads them. */
public record FoodProperties(int nutrition, float saturation) {
}
