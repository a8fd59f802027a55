/*
 * Implements EventTracker by forwarding each event name and value to EventLoggerKt: logEvent goes
 * to the typed-source logger and logRawEvent to the animation-source logger.
 */
package app.feature.core.bridge;

import app.analytics.events.EventLoggerKt;
import app.ui.common.tracking.EventTracker;

public class HostBridge implements EventTracker {

    @Override
    public void logEvent(String eventName, String eventValue) {
        EventLoggerKt.logTypedSourceEvent(eventName,eventValue);
    }

    @Override
    public void logRawEvent(String eventName, String eventValue) {
        EventLoggerKt.logAnimationSourceEvent(eventName,eventValue);
    }
}
