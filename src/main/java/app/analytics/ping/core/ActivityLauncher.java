package app.analytics.ping.core;

/** The platform number the app's signed requests carry: this build runs on Android. */
public final class ActivityLauncher {
    public static final int PLATFORM_ANDROID = 1;

    private ActivityLauncher() {
    }

    public static int getPlatform() {
        return PLATFORM_ANDROID;
    }
}
