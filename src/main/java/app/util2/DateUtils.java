/*
 * Decides whether two instants fall on the same calendar day by comparing era, year and day of
 * year; the Date overload converts both to Calendars first.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Preconditions;

import java.util.Calendar;
import java.util.Date;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DateUtils {
    public static boolean isSameDay(@NonNull Calendar calendar1, @NonNull Calendar calendar2) {
        Preconditions.checkNotNull(calendar1);
        Preconditions.checkNotNull(calendar2);
        // Era is compared so equal year numbers in different eras do not match; each field is read
        // in that calendar's own time zone.
        return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(@NonNull Date date1, @NonNull Date date2) {
        Preconditions.checkNotNull(date1);
        Preconditions.checkNotNull(date2);

        // Calendar.getInstance uses the default time zone, so the result depends on it; for
        // example, 23:30 and 00:30 UTC on adjacent days match in UTC+1, where both land on one
        // local date.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        return isSameDay(cal1, cal2);
    }

}
