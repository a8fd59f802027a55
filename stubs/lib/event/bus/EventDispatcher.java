// Stand-in for the event bus lib.event.bus (outside code, not served): keeps the listeners and hands
// each posted message to their public one-argument onEvent... methods that accept it
// (on the main thread for onEventMainThread).
package lib.event.bus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void add(Object listener) {
        register(listener);
    }

    public boolean contains(Object listener) {
        return listeners.contains(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void post(final Object message) {
        if (message == null) {
            return;
        }
        for (final Object listener : listeners) {
            for (final Method m : listener.getClass().getMethods()) {
                if (!m.getName().startsWith("onEvent") || m.getParameterTypes().length != 1
                        || !m.getParameterTypes()[0].isInstance(message)) {
                    continue;
                }
                Runnable call = () -> {
                    try {
                        m.invoke(listener, message);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                };
                if (m.getName().endsWith("MainThread") && Looper.myLooper() != Looper.getMainLooper()) {
                    synchronized (this) {
                        if (mainHandler == null) {
                            mainHandler = new Handler(Looper.getMainLooper());
                        }
                    }
                    mainHandler.post(call);
                } else {
                    call.run();
                }
            }
        }
    }
}
