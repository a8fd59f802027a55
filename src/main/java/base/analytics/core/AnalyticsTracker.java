package base.analytics.core;

import org.greenrobot.eventbus.EventBus;

/**
 * Delivers app state messages to the screens that watch them. Messages are posted sticky, so a
 * screen that subscribes later still gets the last one.
 */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void track(Object message) {
        EventBus.getDefault().postSticky(message);
    }
}
