package app.core.common.options;

/**
 * The options that AppBootstrap.initSplash hands to the launch optimizer's analytics.
 */
public final class SplashOptions {
    public static final SplashOptions INSTANCE = new SplashOptions();

    private SplashOptions() {
    }
}
