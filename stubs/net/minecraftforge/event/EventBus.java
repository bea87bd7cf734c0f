// Stand-in for Forge 1.6.4's net.minecraftforge.event.EventBus (not the real class): keeps registered listener objects
// and posts an event to their public @ForgeSubscribe methods whose single parameter accepts it.
package net.minecraftforge.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventBus {
    private final List<Object> listeners = new ArrayList<Object>();

    public void register(Object target) {
        if (!listeners.contains(target)) {
            listeners.add(target);
        }
    }

    /** Non-SRG: the registered listener objects, in registration order. */
    public List<Object> getListeners() {
        return Collections.unmodifiableList(listeners);
    }

    /** Non-SRG: calls every listener method annotated @ForgeSubscribe whose parameter type accepts the event. */
    public void post(Object event) {
        for (Object target : new ArrayList<Object>(listeners)) {
            for (Method m : target.getClass().getMethods()) {
                if (m.isAnnotationPresent(ForgeSubscribe.class) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(target, event);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                        if (cause instanceof Error) throw (Error) cause;
                        throw new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
