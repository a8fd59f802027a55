package app.ui.common.filter;

import android.content.Context;

import app.ui.common.prefs.PrefsUtils;

/**
 * Remembers that the "go to settings" hint after a denial was shown once, so PermissionRequester
 * shows it only the first time.
 */
public final class RequestFilter {
    private static final String PREFS = "req_permission_freeze";
    private static final String KEY = "settings_hint_shown";

    private RequestFilter() {
    }

    /** True once the hint was shown; the first call marks it shown and answers false. */
    public static boolean hasRequested(Context context) {
        if (PrefsUtils.getBoolean(PREFS, context, KEY, false)) {
            return true;
        }
        PrefsUtils.putBoolean(PREFS, context, KEY, true);
        return false;
    }
}
