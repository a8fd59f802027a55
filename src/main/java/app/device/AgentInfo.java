package app.device;

import app.net.util.DeviceInfo;

/** The user agent the app's requests carry: the system's HTTP agent. */
public final class AgentInfo {
    private AgentInfo() {
    }

    public static String getUserAgent() {
        return DeviceInfo.userAgent();
    }
}
