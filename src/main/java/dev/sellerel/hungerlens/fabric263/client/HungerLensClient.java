/*
 * Fabric client entry point; its initializer performs no work.
 */
package dev.sellerel.hungerlens.fabric263.client;

import net.fabricmc.api.ClientModInitializer;

public final class HungerLensClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
