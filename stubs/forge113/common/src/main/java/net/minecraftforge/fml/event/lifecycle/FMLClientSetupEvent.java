package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge 1.13-1.16's FMLClientSetupEvent, fired on the mod event bus. */
public final class FMLClientSetupEvent extends Event {
}
