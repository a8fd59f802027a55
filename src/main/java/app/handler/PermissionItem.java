/*
 * Builds the handler chain. The original handler goes inside an AnalyticsTracker, and when the
 * listener is enabled that goes inside a ListenerHandler. A crash is therefore matched first, then
 * reported, then forwarded.
 */
package app.handler;

import app.base.CrashListener;
import matcher.StreamMatcher;

public class PermissionItem {
    public static Thread.UncaughtExceptionHandler wrap(Thread.UncaughtExceptionHandler handler, CrashListener listener) {
        // A handler that is already wrapped is returned as is, so repeated wrap calls add no
        // layers. A chain built while the listener was disabled keeps no ListenerHandler.
        if (handler instanceof PermissionCallback) {
            return handler;
        }
        Thread.UncaughtExceptionHandler withTracker = wrapWithTracker(handler);
        if (listener.isEnabled()) {
            return wrapWithCrashHandler(withTracker, listener.getStreamMatcher());
        }
        return withTracker;
    }

    public static Thread.UncaughtExceptionHandler wrapWithTracker(Thread.UncaughtExceptionHandler handler) {
        if (handler instanceof AnalyticsTracker) {
            return handler;
        }
        return new AnalyticsTracker(handler);
    }

    public static Thread.UncaughtExceptionHandler wrapWithCrashHandler(Thread.UncaughtExceptionHandler handler, StreamMatcher matcher) {
        if (handler instanceof ListenerHandler) {
            return handler;
        }
        return new ListenerHandler(handler, matcher);
    }
}
