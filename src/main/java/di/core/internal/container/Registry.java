package di.core.internal.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The app's dependency registry: one instance per type, read and written under its lock.
 */
public final class Registry {
    public static final Registry instance = new Registry();

    private final Lock lock = new ReentrantLock();
    private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public Lock getLock() {
        return lock;
    }

    public Map<Class<?>, Object> getInstances() {
        return instances;
    }
}
