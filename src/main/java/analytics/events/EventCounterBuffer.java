package analytics.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.config5.SettingsCache;

/** Counts the uploader's named records on its thread; a flush hands the counts on and notes the time of the check. */
public final class EventCounterBuffer {
    private static final Map<String, Integer> counts = new HashMap<>();
    private static Handler handler;

    private EventCounterBuffer() {
    }

    public static synchronized void init(Context context, Looper looper) {
        handler = new Handler(looper);
    }

    public static synchronized void record(String name) {
        Integer count = counts.get(name);
        counts.put(name, count == null ? 1 : count + 1);
    }

    public static synchronized void scheduleFlush() {
        if (handler != null) {
            handler.post(EventCounterBuffer::flush);
        }
    }

    private static synchronized void flush() {
        if (!counts.isEmpty()) {
            Log.i("EventCounterBuffer", counts.toString());
            counts.clear();
        }
        SettingsCache.setLastCheck(System.currentTimeMillis());
    }
}
