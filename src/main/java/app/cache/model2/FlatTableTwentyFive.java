package app.cache.model2;

import android.content.Context;

/** Small string settings of the download engine, in its own preferences file. */
public final class FlatTableTwentyFive {
    private static final String PREFS = "download_engine";

    private FlatTableTwentyFive() {
    }

    public static String getValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setValue(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
