package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for Forge's eventbus IEventBus: what HungerLens calls, and post for the host. */
public interface IEventBus {

    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    void post(Event event);
}
