package app.common;

import android.app.Activity;
import android.content.Context;

/**
 * Tells whether a context may still show UI: present, and when it is an activity, neither
 * finishing nor destroyed.
 */
public final class ContextGuard {
    private ContextGuard() {
    }

    public static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
