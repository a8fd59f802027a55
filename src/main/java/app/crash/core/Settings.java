package app.crash.core;

import app.cache.strings.AppSdk;

/** The SDK's settings as the sync's event logger sees them. */
public final class Settings {
    public static final Settings INSTANCE = new Settings();

    public boolean isReady() {
        return AppSdk.isInitialized();
    }

    /** The user agent the SDK's requests carry. */
    public String getUserAgent() {
        return app.device.AgentInfo.getUserAgent();
    }

    /** The signed-in user's token; empty when no one is signed in. */
    public String getToken() {
        return app.account.login.VipStatusManager.getToken();
    }
}
