package app.share.ui;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the listeners of the start-up's steps; the list is made on first use (StartupTracker$1).
 */
public final class StartupTracker {
    public static final StartupTracker INSTANCE = new StartupTracker();

    private final Lazy<List<Function1<? super Event, ? extends Unit>>> listeners = LazyKt.lazy(StartupTracker$1.INSTANCE);

    private StartupTracker() {
    }

    /** One start-up step and when it happened. */
    public static final class Event {
        public final String name;
        public final long time;

        public Event(String name, long time) {
            this.name = name;
            this.time = time;
        }
    }
}
