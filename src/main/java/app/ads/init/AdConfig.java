/*
 * Holds one lazily created ad configuration for the whole process, whose getAppId supplies the app
 * id used elsewhere. getInstance builds it on first use through createInstance, which returns a
 * BannerAdConfig.
 */
package app.ads.init;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.ui.StringHelper;
import app.ads.impl.BannerAdConfig;

public abstract class AdConfig {

    @Nullable
    public static volatile AdConfig instance;
    @NonNull
    public static final Object LOCK;

    static {
        StringHelper.decode("");
        StringHelper.decode("");
        LOCK = new Object();
    }

    @NonNull
    public static AdConfig getInstance() {
        // Double-checked locking: the unlocked read skips LOCK once the instance is set, and
        // volatile makes the fully built object visible to other threads.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }

    @NonNull
    public static AdConfig createInstance() {
        return new BannerAdConfig();
    }

    @CheckResult
    @NonNull
    public abstract String getAppId();
}
