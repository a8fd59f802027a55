/*
 * Serves as the CallbackTarget for a fixed set of eight registrars. start has each registrar list
 * its tasks through register, then builds every listed class by reflection and initialises those
 * that report themselves available. The shared entries list also works as the run-once mark, and
 * the lock on start keeps two callers from filling it at once.
 */
package app.plugin.registry;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.base.impl.handlers.ActivityRegistrar;
import app.callbacks.base.impl.handlers.AdContainer;
import app.callbacks.base.impl.handlers.AsyncLoader;
import app.callbacks.base.impl.handlers.CropFragment;
import app.callbacks.base.impl.handlers.DeviceIdProvider;
import app.callbacks.base.impl.handlers.DialogRegistrar;
import app.callbacks.base.impl.handlers.FileCache;
import app.callbacks.base.impl.handlers.ReceiverRegistrar;
import app.lifecycle.task.Task2;

/**
 * The ad start-up registry: after consent the registrars list their tasks here, and each task
 * whose SDK is present is started.
 */
public final class TaskRegistry implements CallbackTarget {
    public static final TaskRegistry INSTANCE = new TaskRegistry();

    /**
     * Filled through register while start runs; once it holds anything, start does nothing more.
     */
    public final List<Entry> entries = new ArrayList<>();

    public static final class Entry {
        public final String name;
        public final Class<?> taskClass;
        public final String tag;
        public final String version;

        Entry(String name, Class<?> taskClass, String tag, String version) {
            this.name = name;
            this.taskClass = taskClass;
            this.tag = tag;
            this.version = version;
        }
    }

    @Override
    public void register(String name, Class<?> taskClass, String tag, String version) {
        // No de-duplication: a task listed twice gets two entries and is built and started twice.
        entries.add(new Entry(name, taskClass, tag, version));
    }

    /** Lists the registrars' tasks once and starts each task whose SDK is present. */
    public synchronized void start(Context context) {
        // A later call returns here even with a different context; if no registrar lists anything,
        // the list stays empty and the next call runs everything again.
        if (!entries.isEmpty()) {
            return;
        }
        // This order sets the order of entries, and so the order in which tasks start.
        PolicyListener[] registrars = {new ActivityRegistrar(), new AdContainer(), new AsyncLoader(),
                new CropFragment(), new FileCache(), new DeviceIdProvider(), new DialogRegistrar(),
                new ReceiverRegistrar()};
        for (PolicyListener registrar : registrars) {
            registrar.onUpdate(this);
        }
        for (Entry entry : entries) {
            Task2<?, ?> task;
            try {
                // A class whose no-argument constructor is missing, not accessible or throws is
                // skipped; the cast expects each registered class to be a Task2.
                task = (Task2<?, ?>) entry.taskClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                continue;
            }
            // Unavailable tasks are built but never initialised.
            if (task.isAvailable()) {
                task.init(context);
            }
        }
    }
}
