/*
 * Represents one log entry and formats it as a single comma-separated line that starts with a
 * timestamp. The timestamp is taken when toString runs, not when the record is built, so two calls
 * can give different stamps. appName, version, level and tag are written whole, while message,
 * extra and detail are shortened.
 */
package app.log2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.util.core.ClassUtils;

public final class LogRecord {

    public String appName;
    public String version;
    public String level;
    public String tag;
    public String message;
    public String extra;
    public String detail;

    public LogRecord (String appName, String version, String level, String tag, String message, String extra, String detail) {

        this.appName = appName;
        this.version = version;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.extra = extra;
        this.detail = detail;

    }

    @Override
    public final String toString() {

        // Seventeen digits down to milliseconds, for example year, month, day, hour, minute,
        // second and then three millisecond digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = Calendar.getInstance().getTime();
        String str = dateFormat.format(date);

        StringBuffer buffer = new StringBuffer(str);
        // String concatenation writes a null field as the text "null".
        buffer.append("," + appName);
        buffer.append("," + version);
        buffer.append("," + level);
        buffer.append("," + tag);

        // the last three fields are cut to at most 20 characters
        buffer.append("," + (ClassUtils.isEmpty(message) || message.length() < 20 ? message : message.substring(0, 20)));
        buffer.append("," + (ClassUtils.isEmpty(extra) || extra.length() < 20 ? extra : extra.substring(0, 20)));
        buffer.append("," + (ClassUtils.isEmpty(detail) || detail.length() < 20 ? detail : detail.substring(0, 20)));


        return buffer.toString();
    }
}
