package app.sdk.client.session.config;

import app.settings.core.SettingsManager;

/**
 * Server settings of the session client as the app configures them at start: the host and the
 * gate server. Both stay null until set.
 */
public final class MediaDataProvider {
    private static final MediaDataProvider INSTANCE = new MediaDataProvider();

    private volatile String host;
    private volatile String sessionId;

    private MediaDataProvider() {
    }

    public static MediaDataProvider getInstance() {
        return INSTANCE;
    }

    /** True in a debuggable build; hands on to SettingsManager. */
    public static boolean isDebug() {
        return SettingsManager.getInstance().isDebugEnabled();
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** The gate server; when set it is used as the host name as it is. */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
