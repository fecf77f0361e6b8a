package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import standin.host.Draws;

/**
 * Stand-in for Forge's EventBus: a registered object's @SubscribeEvent methods get the posted
 * events of their parameter's type; added listeners get every posted event (the stand-in
 * posts only the client set-up event on the mod bus).
 */
public final class EventBus implements IEventBus {

    private final String name;
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && !Modifier.isStatic(method.getModifiers())) {
                Class<?> type = method.getParameterTypes()[0];
                listeners.add(event -> {
                    if (type.isInstance(event)) {
                        invoke(method, target, event);
                    }
                });
            }
        }
        Draws.note("hook " + name + " " + target.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Every posted event reaches this listener, so one written for another event type fails
        // with ClassCastException; Forge resolves the listener's event type and calls it only for
        // that type.
        listeners.add((Consumer<Event>) listener);
    }

    @Override
    public void post(Event event) {
        for (Consumer<Event> listener : listeners) {
            listener.accept(event);
        }
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
