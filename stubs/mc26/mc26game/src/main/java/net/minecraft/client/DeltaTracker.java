/** Stand-in for Minecraft 26.x's DeltaTracker: only what HungerLens calls (passed through, never read). */
package net.minecraft.client;

public final class DeltaTracker {
}
