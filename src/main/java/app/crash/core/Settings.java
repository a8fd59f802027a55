package app.crash.core;

import app.cache.strings.AppSdk;

/** The SDK's settings as the sync's event logger sees them. */
public final class Settings {
    public static final Settings INSTANCE = new Settings();

    public boolean isReady() {
        return AppSdk.isInitialized();
    }
}
