package app.account.analytics.events;

import app.analytics.events.EventLoggerKt;

/**
 * Sign-in screen events, in the compiled form of Kotlin default arguments: bit i of mask set means
 * argument i was left out and is taken as null. Each hands on to the app's event logger.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    private static <T> T arg(T value, int mask, int index) {
        return (mask & (1 << index)) != 0 ? null : value;
    }

    /** A page shown; hands on to logAnimationEvent, whose arguments it shares. */
    public static void logPageEvent$default(String eventName, String fromSource, String type, String content,
            String animation, String style, Long duration, String container, String flag, Long interval,
            String contentId, int mask, Object marker) {
        EventLoggerKt.logAnimationEvent(eventName, arg(fromSource, mask, 1), arg(type, mask, 2),
                arg(content, mask, 3), arg(animation, mask, 4), arg(style, mask, 5), arg(duration, mask, 6),
                arg(container, mask, 7), arg(flag, mask, 8), arg(interval, mask, 9), arg(contentId, mask, 10));
    }

    /** A click; hands on to logTypedEvent, whose arguments it shares. */
    public static void logClickEvent$default(String eventName, String fromSource, String category, String type,
            String text, String url, String style, String animation, String id, String flag, String container,
            String packageName, Integer selectionPosition, String resultCode, String position,
            String toDestination, String contentId, int mask, Object marker) {
        EventLoggerKt.logTypedEvent(eventName, arg(fromSource, mask, 1), arg(category, mask, 2),
                arg(type, mask, 3), arg(text, mask, 4), arg(url, mask, 5), arg(style, mask, 6),
                arg(animation, mask, 7), arg(id, mask, 8), arg(flag, mask, 9), arg(container, mask, 10),
                arg(packageName, mask, 11), arg(selectionPosition, mask, 12), arg(resultCode, mask, 13),
                arg(position, mask, 14), arg(toDestination, mask, 15), arg(contentId, mask, 16));
    }

    /** An outcome; hands on to logPositionEvent, whose arguments it shares. */
    public static void logResultEvent$default(String eventName, String fromSource, String category,
            String fromPosition, String toPosition, String url, String type, String animation, String resultCode,
            String trigger, String action, String packageName, String toDestination, String container,
            Long fromPositionX, String flag, String style, int mask, Object marker) {
        EventLoggerKt.logPositionEvent(eventName, arg(fromSource, mask, 1), arg(category, mask, 2),
                arg(fromPosition, mask, 3), arg(toPosition, mask, 4), arg(url, mask, 5), arg(type, mask, 6),
                arg(animation, mask, 7), arg(resultCode, mask, 8), arg(trigger, mask, 9), arg(action, mask, 10),
                arg(packageName, mask, 11), arg(toDestination, mask, 12), arg(container, mask, 13),
                arg(fromPositionX, mask, 14), arg(flag, mask, 15), arg(style, mask, 16));
    }
}
