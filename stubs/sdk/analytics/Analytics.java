// Stand-in for the outside analytics SDK (sdk.analytics), which cannot be had: it keeps the handler class and sends nothing.
package sdk.analytics;

import android.app.Application;

public final class Analytics {
    private static Class<?> handler;

    private Analytics() {
    }

    public static void initAnalytics(Application application, Class<?> handlerClass) {
        handler = handlerClass;
    }

    /** The handler class the app registered, or null before initAnalytics. */
    public static Class<?> getHandler() {
        return handler;
    }
}
