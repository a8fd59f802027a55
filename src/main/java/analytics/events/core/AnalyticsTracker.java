package analytics.events.core;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands on to the default EventBus: getInstance stands for EventBus.getDefault and enqueue posts
 * the event to its subscribers.
 */
public final class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void enqueue(Object event) {
        EventBus.getDefault().post(event);
    }
}
