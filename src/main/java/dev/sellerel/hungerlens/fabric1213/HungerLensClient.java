/*
 * Declares the Fabric client initializer class, whose onInitializeClient hook performs no work.
 */
package dev.sellerel.hungerlens.fabric1213;

import net.fabricmc.api.ClientModInitializer;

/**
 * Minecraft 1.21.3 client entrypoint.
 */
public final class HungerLensClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
