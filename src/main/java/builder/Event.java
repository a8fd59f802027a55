package builder;

import android.os.Bundle;

import app.cache.strings.AppSdk;

/**
 * A named analytics event: each record hands the action id and its bundle to the app SDK's trackers.
 */
public final class Event {
    private final String name;

    public Event(String name) {
        this.name = name;
    }

    public void record(int id, Bundle bundle) {
        AppSdk.logEvent(name, id, bundle);
    }
}
