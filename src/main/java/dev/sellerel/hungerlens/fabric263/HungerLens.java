/*
 * Fabric common entry point; it registers nothing and only defines the mod id.
 */
package dev.sellerel.hungerlens.fabric263;

import net.fabricmc.api.ModInitializer;

public final class HungerLens implements ModInitializer {
	public static final String MOD_ID = "hungerlens";

	@Override
	public void onInitialize() {
	}
}
