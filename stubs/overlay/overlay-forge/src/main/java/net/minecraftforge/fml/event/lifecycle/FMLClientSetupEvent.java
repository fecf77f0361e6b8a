package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge 1.19-1.20's FMLClientSetupEvent, fired on the mod bus. */
public final class FMLClientSetupEvent extends Event {
}
