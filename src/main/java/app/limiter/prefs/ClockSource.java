package app.limiter.prefs;

import java.util.Calendar;

/**
 * The clock the usage limiter keys its counters on: the local day, so the stored counts start again each day.
 */
public final class ClockSource {
    private ClockSource() {
    }

    /** The current local date as yyyyMMdd. */
    public static long getClockTime() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 10000L + (now.get(Calendar.MONTH) + 1) * 100L + now.get(Calendar.DAY_OF_MONTH);
    }
}
