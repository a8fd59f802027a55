package app.sdk.analytics.events.tracking.session;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analytics.events.EventLogger;
import common.util.codec.StringDecoder;

/** Times one screen's visit: started under a token, measured and sent when the screen stops. */
public class SessionBuilder {
    // The key the lifecycle tracker reads the duration under.
    public static final String KEY_DURATION = StringDecoder.decode("");
    private static final Map<String, Long> starts = new ConcurrentHashMap<>();
    private String token;
    private long duration;

    public void start() {
    }

    public void startSession(String token) {
        this.token = token;
        starts.put(token, SystemClock.uptimeMillis());
    }

    public void setCategory(String token) {
        this.token = token;
    }

    /** The visit's duration (ms) so far. */
    public Bundle request(Bundle data) {
        Long start = token == null ? null : starts.remove(token);
        duration = start == null ? 0 : SystemClock.uptimeMillis() - start;
        Bundle result = new Bundle();
        result.putLong(KEY_DURATION, duration);
        return result;
    }

    public void send(int eventCode, Bundle data) {
        data.putLong("duration", duration);
        EventLogger.getTracker().log(eventCode, data);
    }
}
