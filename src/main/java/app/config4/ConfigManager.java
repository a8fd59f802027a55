package app.config4;

import android.content.Context;

import app.cache.strings.NetworkState;
import app.logging.LogController;

public final class ConfigManager {
    private ConfigManager() {
    }

    /** True once the telemetry controller has its config. */
    public static boolean isReady() {
        return LogController.getInstance().getConfig() != null;
    }

    /** The policy flags, read from the controller's config like the other ConfigParams. */
    public static boolean hasFirstFlag(Context context) {
        return ConfigParams.firstFlag.get();
    }

    public static boolean hasSecondFlag(Context context) {
        return ConfigParams.secondFlag.get();
    }

    public static boolean hasThirdFlag(Context context) {
        return ConfigParams.thirdFlag.get();
    }

    /** Whether a network is connected (the device's network state). */
    public static boolean isConnected(Context context) {
        return NetworkState.Checker.isConnected(context);
    }
}
