package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

/** Stand-in for NeoForge 1.20.4's NeoForge: the game's event bus, set up by the host. */
public final class NeoForge {

    public static IEventBus EVENT_BUS;

    private NeoForge() {
    }
}
