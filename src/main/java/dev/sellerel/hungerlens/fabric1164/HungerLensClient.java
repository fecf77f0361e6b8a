/*
 * Implements the client initializer with an empty body, so startup runs no code here.
 */
package dev.sellerel.hungerlens.fabric1164;

import net.fabricmc.api.ClientModInitializer;

/** Fabric client entrypoint. */
public final class HungerLensClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {}
}
