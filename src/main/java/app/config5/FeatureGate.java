package app.config5;

import app.cache.strings.AppSdk;

/** Whether screen-time events are sent: on unless the config says "false". */
public final class FeatureGate {
    private FeatureGate() {
    }

    public static boolean isEnabled() {
        return !"false".equals(AppSdk.getStringOrDefault("activity_time_enabled", "true"));
    }
}
