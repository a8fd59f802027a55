/*
 * Formats the current time with a caller-given SimpleDateFormat pattern in the default locale, and
 * names the current weekday in English.
 */
package app.ad.dialog;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    @SuppressLint({"SimpleDateFormat"})
    public final String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public final String getWeekdayName() {
        // Calendar field 7 is DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, so subtracting one
        // gives the array index; e.g. Wednesday 4 gives index 3.
        return new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"}[Math.max(0, Calendar.getInstance().get(7) - 1)];
    }
}
