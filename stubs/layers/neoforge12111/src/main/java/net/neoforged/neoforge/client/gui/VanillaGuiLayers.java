package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

/** Stand-in for NeoForge 1.21.11's VanillaGuiLayers: the vanilla layer ids HungerLens names. */
public final class VanillaGuiLayers {
    public static final Identifier FOOD_LEVEL = Identifier.withDefaultNamespace("food_level");

    private VanillaGuiLayers() {
    }
}
