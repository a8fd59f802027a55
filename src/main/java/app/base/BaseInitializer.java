package app.base;

import android.app.Application;

import app.cache.strings.AppSdk;
import app.core.common.sdk.splash.BaseConfig;

/**
 * Starts the app SDK (AppSdk, so SettingsManager answers as initialised) with the given values.
 */
public final class BaseInitializer {
    private BaseInitializer() {
    }

    public static void init(Application application, BaseConfig config) {
        AppSdk.init(application, config.appId, config.appKey, config.resetInDebug, config.channel, config.env,
                config.types);
    }
}
