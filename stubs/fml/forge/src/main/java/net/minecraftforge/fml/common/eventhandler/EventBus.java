package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import standin.host.Draws;

/** Stand-in for Forge 1.8.9-1.12.2's EventBus: @SubscribeEvent methods called with the events they take. */
public class EventBus {

    private record Handler(Object target, Method method) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(target, method));
            }
        }
        Draws.note("hook EVENT_BUS " + target.getClass().getName());
    }

    /**
     * Handlers run in registration order, with no priorities or cancellation, and nothing is
     * returned; Forge's post returns whether the event was cancelled.
     */
    public void post(Object event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.target(), event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
