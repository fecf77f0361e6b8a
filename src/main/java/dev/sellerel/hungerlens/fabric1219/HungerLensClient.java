/*
 * Gives Fabric a client entrypoint whose onInitializeClient body is empty, so client start runs no
 * setup here.
 */
package dev.sellerel.hungerlens.fabric1219;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric-only client entrypoint.
 */
public final class HungerLensClient implements ClientModInitializer
{

    @Override
    public void onInitializeClient()
    {
    }
}
