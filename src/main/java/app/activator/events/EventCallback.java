/*
 * Receives events in two forms: a name with optional JSON attributes, or category, name, type,
 * priority, duration and attributes text.
 */
package app.activator.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventCallback {
    void onEventV3(@NonNull String eventName, @Nullable JSONObject attributes);

    void onEventV4(@NonNull String category, @NonNull String name, String type, long priority, long duration, String attributes);
}
