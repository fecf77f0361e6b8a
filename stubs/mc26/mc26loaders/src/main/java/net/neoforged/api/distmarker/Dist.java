/** Stand-in for NeoForge's Dist: only what HungerLens calls. */
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
