/*
 * Measures milliseconds since a given timestamp on SystemClock's elapsed-realtime clock, which
 * counts from boot.
 */
package app.core.analytics.log.util;

import android.os.SystemClock;

final public class ElapsedClock {
    static public final ElapsedClock instance = new ElapsedClock();

    /**
     * The timestamp must come from elapsedRealtime, not wall-clock time, or the difference is
     * meaningless.
     */
    public final long elapsedSince(final long timestamp) {
        return elapsedRealtime() - timestamp;
    }

    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
