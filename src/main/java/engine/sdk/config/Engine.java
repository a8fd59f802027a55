package engine.sdk.config;

import app.cache.strings.AppSdk;

/** The app SDK's switch as the update receiver reads it. */
public final class Engine {

    private Engine() {
    }

    /** Whether the app SDK runs (AppSdk is set up). */
    public static boolean isAppSdkEnabled() {
        return AppSdk.isActive();
    }
}
