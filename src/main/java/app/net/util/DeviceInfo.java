package app.net.util;

/**
 * What the device tells servers about itself.
 */
public final class DeviceInfo {
    /** The system's HTTP user agent. */
    public static String userAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
