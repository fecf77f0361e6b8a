package net.minecraftforge.fml.javafmlmod;

/** Stand-in for Forge 1.21.11's FMLJavaModLoadingContext: handed to the @Mod constructor (HungerLens uses none of it). */
public final class FMLJavaModLoadingContext {
}
