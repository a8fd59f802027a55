package app.screen.core;

import android.app.Activity;

/**
 * Window behaviour of a dialog-like screen: whether a touch outside its window closes it.
 * Settings take effect on refresh().
 */
public final class ActivityBinder {
    private final Activity activity;
    private boolean cancelable = true;

    private ActivityBinder(Activity activity) {
        this.activity = activity;
    }

    public static ActivityBinder bind(Activity activity) {
        return new ActivityBinder(activity);
    }

    public ActivityBinder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void refresh() {
        activity.setFinishOnTouchOutside(cancelable);
    }
}
