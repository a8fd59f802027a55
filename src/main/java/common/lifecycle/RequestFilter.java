package common.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Lifecycle checks on a context before UI work. */
public final class RequestFilter {
    private RequestFilter() {
    }

    /** False for null and for a finishing or destroyed activity (also behind wrappers); true otherwise. */
    public static boolean isActive(Context context) {
        if (context == null) {
            return false;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
