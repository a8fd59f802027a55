package app.cache.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.sdk.auth.login.model.Record;

/**
 * Stores the signed-in account record in the app's private preferences, as JSON.
 */
public final class PageCache {
    private static final String PREFS = "account_record";
    private static final String KEY = "record";

    private PageCache() {
    }

    /**
     * The saved record, or null when no account is signed in (or the stored text is unreadable).
     */
    public static Record getRecord(Context context) {
        String json = prefs(context).getString(KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, Record.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static Record getInstance(Context context) {
        return getRecord(context);
    }

    public static Record load(Context context) {
        return getRecord(context);
    }

    public static void save(Context context, Record record, boolean now) {
        SharedPreferences.Editor editor = prefs(context).edit().putString(KEY, new Gson().toJson(record));
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** Drops the saved record: no account is signed in afterwards. */
    public static void clear(Context context) {
        prefs(context).edit().remove(KEY).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
