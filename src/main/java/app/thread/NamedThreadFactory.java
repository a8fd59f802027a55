/*
 * Wraps the JVM default thread factory and gives every thread it creates the same fixed name,
 * namePrefix, with no counter or suffix appended.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    public final String namePrefix;
    public final ThreadFactory delegate;

    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, 0);
    }

    // The int argument is accepted but not used.
    public NamedThreadFactory(String namePrefix, int ignored) {
        this.delegate = Executors.defaultThreadFactory();
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The delegate supplies the default thread settings, such as group, non-daemon status and
        // normal priority; only the name is replaced afterwards.
        Thread thread = delegate.newThread(r);
        thread.setName(namePrefix);
        return thread;
    }
}
