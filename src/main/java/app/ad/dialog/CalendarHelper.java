/*
 * Compares two millisecond timestamps field by field by loading each into one of two shared static
 * calendars and reading the requested Calendar fields. The two calendars are shared state that
 * every call overwrites.
 */
package app.ad.dialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarHelper {
    public static final CalendarHelper INSTANCE = new CalendarHelper();
    public static final Calendar calendarA;
    public static final Calendar calendarB;

    /**
     * Sets both calendars first, then returns false at the first field that differs; with no
     * fields given, the loop is skipped and the result is true.
     */
    public final boolean areSameFields(long timeA, long timeB, int... fields) {
        calendarA.setTimeInMillis(timeA);
        calendarB.setTimeInMillis(timeB);
        for (int field : fields) {
            if (calendarA.get(field) != calendarB.get(field)) {
                return false;
            }
        }
        return true;
    }

    // Compares year, month and day of year
    public final boolean isSameDay(long timeA, long timeB) {
        return areSameFields(timeA, timeB, 1, 2, 6);
    }

    static {
        new SimpleDateFormat("yyyy/MM/dd");
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        calendarA = gregorianCalendar;
        calendarB = new GregorianCalendar();
    }
}
