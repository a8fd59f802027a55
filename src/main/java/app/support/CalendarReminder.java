/*
 * Writes an event with an alert reminder into the system calendar through the CalendarContract
 * provider. addEvent first gets an id from getCalendarId and returns false when that id is
 * negative. It then inserts the event and, if the insert returns a URI, adds a reminder tied to
 * the new event's id. Failures are caught and returned as false or -1 instead of being thrown.
 */
package app.support;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

import app.cache.strings.AppSdk;
import kotlin.io.CloseableKt;

/**
 * 向系统日历插入事件及提醒
 */
public final class CalendarReminder {

    /**
     * Shared instance; the class keeps no fields of its own.
     */
    public static final CalendarReminder INSTANCE = new CalendarReminder();

    /**
     * 添加日历事件
     *
     * @param beginTime
     * @param endTime
     * @param title
     * @param description
     */
    public final boolean addEvent(final Activity activity, String eventLocation, String beginTime
            , String endTime, String title, String description) {
        // A negative id means no calendar rows, a null cursor or a failed query.
        int calId = getCalendarId();//必须要有一个日历账户存在
        if (calId < 0) {    // 获取账户id
            return false;
        }

        ContentValues event = new ContentValues(); //创建事件
        // Times are stored as passed, so callers must supply what the provider expects here:
        // milliseconds since the epoch in UTC.
        event.put(CalendarContract.Events.DTSTART, beginTime);    // 开始时间

        event.put(CalendarContract.Events.DTEND, endTime); // 结束时间
        event.put(CalendarContract.Events.HAS_ALARM, 1); // 设置有alarm提醒

        event.put(CalendarContract.Events.TITLE, title);    // 事件
        event.put(CalendarContract.Events.DESCRIPTION, description);    // 描述

        event.put(CalendarContract.Events.CALENDAR_ID, calId);// 插入账户
        // The provider requires a time zone for events that are not all-day; the device default id
        // is used, e.g. "Asia/Shanghai".
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        try {
            Uri newEvent = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);//生成URI的指定位置，传递事件给calendar
            //事件提醒的设定
            if (newEvent != null) {
                // parseId reads the new row's id from the last path segment of the URI.
                long id = ContentUris.parseId(newEvent);
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, id);
                values.put(CalendarContract.Reminders.MINUTES, 0); // 事件开始时提醒
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);// 提醒方式：alert
                activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
            }
            return true;
        } catch (Exception e) {
            // Covers a SecurityException when calendar permission is missing, as well as other
            // insert failures.
            return false;
        }
    }

    /**
     * 获取日历账户id，必须要有一个账户存在
     *
     * @return
     */
    public final int getCalendarId() {
        // Uses the application context from AppSdk rather than an activity, and takes the _ID of
        // whichever calendar row the provider returns first.
        try {
            Cursor calCursor = AppSdk.getContext().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    null,
                    null,
                    null,
                    null);

            // 获取账户id
            int calId = -1;
            if (calCursor != null) {
                try {
                    if (calCursor.getCount() > 0) {
                        if (calCursor.moveToFirst()) {
                            // A null projection returns every column, so _ID is among the cursor's
                            // columns.
                            calId = calCursor.getInt(calCursor.getColumnIndex(CalendarContract.Calendars._ID));
                        }
                    }
                } catch (Throwable t) {
                    // Closes the cursor, attaching any close failure to t, then rethrows so the
                    // outer catch returns -1.
                    CloseableKt.closeFinally(calCursor, t);
                    throw t;
                }
                // Normal path: closes the cursor once the id has been read.
                CloseableKt.closeFinally(calCursor, null);
            }
            return calId;
        } catch (Exception e) {
            return -1;
        }
    }

}
