package analytics.events;

import android.os.Bundle;
import android.util.Log;

import app.analytics.events.EventLoggerKt;
import app.sdk.analytics.events.tracking.session.SessionBuilder;

/** The analytics plugins' events, handed to the app's event tracker. */
public final class EventLogger {
    /** The event of one HTTP call's metrics. */
    public static final int EVENT_HTTP_METRICS = 84040822;
    private static final Tracker TRACKER = new Tracker();

    private EventLogger() {
    }

    /** Logs the entries a parameter check turned away or cut. */
    public static void logValidationError(String tag, String key, String what, String detail, String reason) {
        Log.w(tag == null ? "EventLogger" : tag, key + " " + what + " " + detail + " " + reason);
    }

    /** The uploader's own diagnostics (failed send and its code), written to the log. */
    public static void sendEvent(int code, Bundle data) {
        Log.w("EventLogger", code + " " + data);
    }

    public static void logError(int code) {
        Log.w("EventLogger", "error " + code);
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    public static void logHttpMetrics(String sessionId, String url, byte connResult, int connections,
            long waitCost, long connStart, long size, long total, String result, String error,
            long dnsCost, long responseCost, long sendCost, long dnsTime, long tlsCost, long connResponseCost,
            String responseCode, String query, String finalUrl) {
        Bundle b = new Bundle();
        b.putString("session", sessionId);
        b.putString("url", url);
        b.putByte("conn_result", connResult);
        b.putInt("connections", connections);
        b.putLong("wait", waitCost);
        b.putLong("conn_start", connStart);
        b.putLong("size", size);
        b.putLong("total", total);
        b.putString("result", result);
        b.putString("error", error);
        b.putLong("dns", dnsCost);
        b.putLong("response", responseCost);
        b.putLong("send", sendCost);
        b.putLong("dns_time", dnsTime);
        b.putLong("tls", tlsCost);
        b.putLong("conn_response", connResponseCost);
        b.putString("code", responseCode);
        b.putString("query", query);
        b.putString("final_url", finalUrl);
        TRACKER.log(EVENT_HTTP_METRICS, b);
    }

    public static final class Tracker {
        public void log(int eventCode, Bundle data) {
            EventLoggerKt.sendEvent(eventCode, data);
        }

        public SessionBuilder newBuilder() {
            return new SessionBuilder();
        }
    }
}
