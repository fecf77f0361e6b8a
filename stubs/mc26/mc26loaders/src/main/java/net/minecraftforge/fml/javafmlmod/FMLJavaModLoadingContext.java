/** Stand-in for Forge's FMLJavaModLoadingContext (26.x): only what HungerLens calls (taken by @Mod constructors). */
package net.minecraftforge.fml.javafmlmod;

public final class FMLJavaModLoadingContext {
}
