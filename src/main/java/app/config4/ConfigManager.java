package app.config4;

import app.logging.LogController;

public final class ConfigManager {
    private ConfigManager() {
    }

    /** True once the telemetry controller has its config. */
    public static boolean isReady() {
        return LogController.getInstance().getConfig() != null;
    }
}
