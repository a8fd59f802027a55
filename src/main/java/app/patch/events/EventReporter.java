package app.patch.events;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.events.EventLoggerKt;

/**
 * The hot-patch job's analytics: an event goes out at once with the app's patch id and the md5 of the patch
 * in use; a property is kept (the latest value of each name) and goes out on {@link #flush()}.
 */
public final class EventReporter {
    /** The analytics event code of named events (as AppSdk's start report). */
    static final int EVENT_CODE = 67244405;

    static volatile String appId;
    static volatile String patchMd5;
    static final Map<String, String> properties = new LinkedHashMap<>();

    private EventReporter() {
    }

    public static void setIds(String id, String md5) {
        appId = id;
        patchMd5 = md5;
    }

    public static synchronized void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public static void reportEvent(String name, String value, String extra) {
        final Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("value_s", value);
        bundle.putString("extra_s", extra);
        bundle.putString("app_id_s", appId);
        bundle.putString("patch_md5_s", patchMd5);
        EventLoggerKt.sendEvent(EVENT_CODE, bundle);
    }

    public static void report(String name, String message) {
        reportEvent(name, message, null);
    }

    /** Sends each kept property as an event of its name, then forgets them. */
    public static void flush() {
        final Map<String, String> kept;
        synchronized (EventReporter.class) {
            kept = new LinkedHashMap<>(properties);
            properties.clear();
        }
        for (Map.Entry<String, String> property : kept.entrySet()) {
            reportEvent(property.getKey(), property.getValue(), null);
        }
    }
}
