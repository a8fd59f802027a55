package app.cache.strings.prefs;

import app.cache.strings.AppSdk;

/** The app SDK's stored settings as the sync tasks see them. */
public final class PrefStore {
    private PrefStore() {
    }

    /** Whether the sync may talk to its server: once the app SDK has been set up with its ids and channel. */
    public static boolean isEnabled() {
        return AppSdk.isInitialized();
    }
}
