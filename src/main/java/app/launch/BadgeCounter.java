/*
 * Keeps a per-string counter in the PREFS_NAME store through PrefsUtils: hasBadge reports whether
 * it is above zero and decrement lowers it by one.
 */
package app.launch;

import android.content.Context;

import text.util.common.TextUtils2;

import app.ui.common.prefs.PrefsUtils;
import app.camera.ui.StringHelper;

public final class BadgeCounter {
    public static final String PREFS_NAME = StringHelper.transform("");
    public static final String KEY_PREFIX = StringHelper.transform("");

    public static final BadgeCounter INSTANCE = new BadgeCounter();

    /**
     * Both methods build the same key from KEY_PREFIX and str, so they read and write one shared
     * counter.
     */
    public final boolean hasBadge(Context context, String str) {
        int count;
        String buildKey = TextUtils2.buildKey(KEY_PREFIX, str);
        count = PrefsUtils.getInt2(PREFS_NAME, context, buildKey, 2);
        return count > 0;
    }

    public final void decrement(Context context, String str) {
        int count;
        String buildKey = TextUtils2.buildKey(KEY_PREFIX, str);
        count = PrefsUtils.getInt2(PREFS_NAME, context, buildKey, 2);
        String key = TextUtils2.buildKey(KEY_PREFIX, str);
        // There is no lower bound: a count of 0 becomes -1, and hasBadge keeps returning false.
        PrefsUtils.putInt2(PREFS_NAME, context, key, count - 1);
    }
}
