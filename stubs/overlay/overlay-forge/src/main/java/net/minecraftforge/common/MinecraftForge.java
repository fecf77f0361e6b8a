package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge 1.19-1.20's MinecraftForge: the game's event bus. */
public final class MinecraftForge {

    public static final IEventBus EVENT_BUS = new EventBus("EVENT_BUS");

    private MinecraftForge() {
    }
}
