/*
 * Client-side Fabric entry point; its client initializer performs no setup.
 */
package dev.sellerel.hungerlens.fabric262.client;

import net.fabricmc.api.ClientModInitializer;

public final class HungerLensClient implements ClientModInitializer {
  @Override
  public void onInitializeClient() {}
}
