package app.sdk;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.auth.login.model.Record;
import app.cache.db.PageCache;

public class ActivityTabbedBinding {

    public static boolean isValid(Record record) {
        if (record == null) {
            return false;
        }

        if (record.type != 4) {
            return false;
        }

        return (!TextUtils.isEmpty(record.token));
    }

    public static String getSessionId(Context context) {
        Record record = PageCache.getInstance(context);
        return getSessionId(record);
    }

    public static String getSessionId(Record record) {
        if (record != null && record.state == 1) {
            return record.sessionId;
        }
        return null;
    }

    public static String getHost(Record record) {
        if (record != null && record.state == 1) {
            return record.host;
        }
        return null;
    }

    public static String getToken(Record record) {
        if (record != null && record.state == 1) {
            return record.token;
        }
        return null;
    }
}
