package ks.ads.init;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.ui.StringDecoder;

import app.ads.impl.RewardAdConfig;

/**
 * Singleton provider of the app id used to initialize the ad SDK.
 */
public abstract class AppIdProvider
{
    @Nullable
    public static volatile AppIdProvider instance;
    @NonNull
    public static final Object lock;

    static
    {
        StringDecoder.transform("");
        StringDecoder.transform("");
        lock = new Object();
    }

    /**
     * Lazily-instantiated singleton instance.
     */
    @NonNull
    public static AppIdProvider getInstance()
    {
        if (instance == null)
        {
            synchronized (lock)
            {
                if (instance == null) instance = createInstance();
            }
        }

        return instance;
    }

    /**
     * Gets the app id for the ad SDK.
     */
    @CheckResult
    @NonNull
    public abstract String getAppId();

    /**
     * Creates the default provider.
     */
    @NonNull
    public static AppIdProvider createInstance()
    {
        return new RewardAdConfig();
    }
}
