package app.cache.model2;

/** Start-up hook of the download manager: reads no settings of its own. */
public final class AdConfigs {
    private AdConfigs() {
    }

    public static void json() {
    }
}
