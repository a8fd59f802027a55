// Stand-in for the outside launch-optimizer (splash) SDK, which cannot be had: it keeps what it is given and shows nothing.
package sdk.api.core;

import android.app.Application;

public final class LaunchOptimizer {
    private static Class<?> handler;
    private static Object options;

    private LaunchOptimizer() {
    }

    public static void init(Application application, Class<?> handlerClass) {
        handler = handlerClass;
    }

    public static void initAnalytics(Object analyticsOptions) {
        options = analyticsOptions;
    }

    public static Class<?> getHandler() {
        return handler;
    }
}
