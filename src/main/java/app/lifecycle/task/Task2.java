package app.lifecycle.task;

import android.content.Context;

/**
 * A start-up task of the ad SDKs: app.plugin.registry.TaskRegistry creates it from the class a
 * registrar lists, asks isAvailable() (whether its SDK is present) and, if so, calls init once.
 */
public abstract class Task2<P, R> {
    public Context context;

    public boolean isAvailable() {
        return true;
    }

    public void init(Context context) {
        this.context = context;
    }

    public abstract String getTag();

    public abstract String getName();
}
