package app.sdk.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.settings.core.SettingsManager;

/** The analytics plugins' listeners of one settings action. */
public final class Companion {
    /** A plugin start that waits for the session reporter. */
    public interface ConnectionPlugin {
        void start();
    }

    private static final Map<String, Companion> actions = new ConcurrentHashMap<>();
    public final String action;
    public final List<SettingsManager.ActionListener> listeners = new CopyOnWriteArrayList<>();

    private Companion(String action) {
        this.action = action;
    }

    public static Companion get(String action) {
        Companion companion = actions.get(action);
        if (companion == null) {
            actions.putIfAbsent(action, new Companion(action));
            companion = actions.get(action);
        }
        return companion;
    }

    public void addListener(SettingsManager.ActionListener listener) {
        listeners.add(listener);
    }

    public void dispatch(int state, Bundle extras) {
        for (SettingsManager.ActionListener listener : listeners) {
            listener.onAction(action, state, extras);
        }
    }
}
