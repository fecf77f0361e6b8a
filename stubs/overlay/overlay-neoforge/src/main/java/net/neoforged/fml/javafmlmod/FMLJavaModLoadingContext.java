package net.neoforged.fml.javafmlmod;

import net.neoforged.bus.api.IEventBus;

/** Stand-in for NeoForge 1.20.4's FMLJavaModLoadingContext: the mod bus of the mod being constructed. */
public final class FMLJavaModLoadingContext {

    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
        current = this;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
