package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge 1.20.4's FMLClientSetupEvent, fired on the mod bus. */
public final class FMLClientSetupEvent extends Event {
}
