package app.info2.analytics;

import builder.Event;

/**
 * Makes the named analytics events of the bundle builders.
 */
public final class EventFactory {
    private EventFactory() {
    }

    public static Event create(String name) {
        return new Event(name);
    }
}
