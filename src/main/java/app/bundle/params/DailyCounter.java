/*
 * Keeps a daily counter and a running total in one preferences file through PrefsAccess, taking an
 * explicit Context on each call. recordAndGet resets the daily count when the last stored time
 * falls on a different calendar day, then adds to it. setDailyCount stamps the current time on
 * each write, and that stamp is what the day check later reads. addTotal accumulates without any
 * reset.
 */
package app.bundle.params;

import android.content.Context;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.cache.ipc.PrefsAccess;
import app.camera.ui.StringHelper;

public class DailyCounter {

    public static final String PREFS_NAME;
    public static final String KEY_TOTAL_COUNT;
    public static final String KEY_DAILY_COUNT;
    public static final String KEY_TIME;

    static {
        StringHelper.transform("");
        PREFS_NAME = StringHelper.transform("");
        KEY_TOTAL_COUNT = StringHelper.transform("");
        KEY_DAILY_COUNT = StringHelper.transform("");
        KEY_TIME = StringHelper.transform("");
    }

    public static void setTime(Context context, long currentTime) {
        PrefsAccess.putLong(context, PREFS_NAME, KEY_TIME, currentTime);
    }

    /**
     * Writes the total-count key, not the daily one; addTotal uses it.
     */
    public static void setCount(Context context, int i) {
        PrefsAccess.putInt(context, PREFS_NAME, KEY_TOTAL_COUNT, i);
    }

    public static long getTime(Context context) {
        return PrefsAccess.getLong(context, PREFS_NAME, KEY_TIME, 0L);
    }

    // 累加当日计数，跨天时重置
    public static int recordAndGet(Context context, int sum) {
        try {
            if (false) {
                throw (ParseException) null;
            }
            // Example: 4 recorded earlier today plus a sum of 2 returns 6; the first call after
            // midnight resets the count to 0 and returns 2.
            long now = System.currentTimeMillis();
            long preTime = DailyCounter.getTime(context);

            boolean sameDay = isSameDay(new Date(preTime), new Date(now));

            if (!sameDay) {
                setDailyCount(context, 0);
            }

            int count = PrefsAccess.getInt(context, PREFS_NAME, KEY_DAILY_COUNT, 0);
            count += sum;
            setDailyCount(context, count);
            return count;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    // date 是否为同一天 (非时间)
    public static boolean isSameDay(Date date1, Date date2) {
        // Both calendars use the default time zone, so the day boundary follows device local time.
        // Example: Dec 31 and Jan 1 differ in year and give false, while the same year with an
        // equal day-of-year gives true.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        if (sameYear) {
            int diff = cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR);
            return diff == 0;
        }
        return false;
    }

    public static int addTotal(Context context, int sum) {
        int count = PrefsAccess.getInt(context, PREFS_NAME, KEY_TOTAL_COUNT, 0);
        count += sum;
        setCount(context, count);
        return count;
    }

    public static void setDailyCount(Context context, int count) {
        // Stamping the time here means even a reset to 0 counts as activity today.
        setTime(context, System.currentTimeMillis());
        PrefsAccess.putInt(context, PREFS_NAME, KEY_DAILY_COUNT, count);
    }
}
