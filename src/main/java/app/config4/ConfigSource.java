package app.config4;

/** The telemetry settings: where events go, and the typed config values. */
public interface ConfigSource {
    String getEventUrl();

    String getStatUrl();

    String getUserUrl();

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    int getInt(String key, int defValue);

    /** The share of devices (percent) that send log lines when the config sets none. */
    default int getDefaultInt() {
        return 10;
    }
}
