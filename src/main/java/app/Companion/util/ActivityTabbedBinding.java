package app.Companion.util;

import app.ad.dialog.ClickThrottle;

/**
 * Click guard of the about page; hands on to ClickThrottle.
 */
public final class ActivityTabbedBinding {

    private ActivityTabbedBinding() {
    }

    /**
     * True when enough time has passed since the last accepted click, so the click may act.
     */
    public static boolean enabled() {
        return ClickThrottle.isFastClick();
    }
}
