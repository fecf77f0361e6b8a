/** Stand-in for NeoForge's ModContainer: only what HungerLens calls (taken by @Mod constructors). */
package net.neoforged.fml;

public final class ModContainer {
}
