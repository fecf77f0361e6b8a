package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for Forge 1.20.6-1.21.5's event bus: only what HungerLens calls. Every listener is handed each
 * event posted; the stand-in host posts only the event the mod listens to.
 */
public final class IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    public void post(Object event) {
        // Every listener gets every posted event, unlike Forge, which delivers only events of the
        // listener's type.
        listeners.forEach(listener -> listener.accept(event));
    }
}
