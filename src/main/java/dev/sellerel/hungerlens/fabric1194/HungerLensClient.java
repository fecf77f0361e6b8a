/*
 * Client entrypoint; its initialization hook is empty and registers nothing.
 */
package dev.sellerel.hungerlens.fabric1194;

import net.fabricmc.api.ClientModInitializer;

public final class HungerLensClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
