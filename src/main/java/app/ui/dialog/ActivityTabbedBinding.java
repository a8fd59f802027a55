package app.ui.dialog;

import app.ad.dialog.ClickThrottle;

/** Click gate for throttled click handlers; hands on to ClickThrottle's 500 ms interval. */
public final class ActivityTabbedBinding {

    private ActivityTabbedBinding() {
    }

    /** true when this click is let through; it then counts as the last accepted click. */
    public static boolean isEnabled() {
        return ClickThrottle.isFastClick();
    }
}
