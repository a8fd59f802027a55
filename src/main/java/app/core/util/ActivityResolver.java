package app.core.util;

import android.os.Handler;
import android.os.Looper;

import app.core.cache.ActivityEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs actions on the main thread and holds the last result entry left for the purchase flow (no page leaves one
 * yet, so it stays null).
 */
public final class ActivityResolver {
    public static final ActivityResolver INSTANCE = new ActivityResolver();

    private volatile ActivityEntry cache;

    private ActivityResolver() {
    }

    public void dispatch(final Function0<Unit> action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke();
        } else {
            new Handler(Looper.getMainLooper()).post(action::invoke);
        }
    }

    public ActivityEntry getCache() {
        return cache;
    }
}
