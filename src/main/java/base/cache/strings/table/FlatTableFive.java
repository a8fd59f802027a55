package base.cache.strings.table;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.app.CameraApp;

/**
 * Keeps the user's answer to the terms and privacy consent shown on the splash screen.
 */
public final class FlatTableFive {
    private static final String PREFS_NAME = "privacy_consent";
    private static final String KEY_AGREED = "agreed";
    private static final String KEY_SHOWN_COUNT = "shown_count";

    private FlatTableFive() {
    }

    /** Records that the user agreed; the consent panel is not shown again. */
    public static void confirm() {
        prefs(CameraApp.getGlobalContext()).edit().putBoolean(KEY_AGREED, true).apply();
    }

    /** Records a refusal, so the consent is asked again on the next start. */
    public static void refresh() {
        prefs(CameraApp.getGlobalContext()).edit().putBoolean(KEY_AGREED, false).apply();
    }

    /** Counts one showing of the consent panel. */
    public static void track() {
        final SharedPreferences prefs = prefs(CameraApp.getGlobalContext());
        prefs.edit().putInt(KEY_SHOWN_COUNT, prefs.getInt(KEY_SHOWN_COUNT, 0) + 1).apply();
    }

    /** Whether the user has agreed and not refused since. */
    public static boolean isConfirmed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
