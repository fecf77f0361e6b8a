package net.fabricmc.api;

/** Stand-in for Fabric's ModInitializer: the main entrypoint the host calls. */
public interface ModInitializer {

    void onInitialize();
}
