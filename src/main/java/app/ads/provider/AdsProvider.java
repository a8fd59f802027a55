/*
 * Keeps one lazily created, process-wide provider whose getName result serves AdsSdkInitializer as
 * the ad SDK app id. Callers go through getInstance, which builds an AdContainer via
 * createInstance on first use.
 */
package app.ads.provider;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.ui.StringHelper;

import app.ads.impl.AdContainer;

public abstract class AdsProvider {

    @Nullable
    public static volatile AdsProvider instance;

    @NonNull
    public static final Object LOCK;

    static {

        StringHelper.transform("");
        StringHelper.transform("");
        LOCK = new Object();
    }

    @CheckResult
    @NonNull
    public abstract String getName();

    @NonNull
    public static AdsProvider getInstance() {

        // The volatile field lets later calls skip the lock, and the second null check under LOCK
        // keeps two racing threads from each creating an instance.
        if (instance == null) {

            synchronized (LOCK) {

                if (instance == null) instance = createInstance();
            }
        }

        return instance;
    }

    @NonNull
    public static AdsProvider createInstance() {

        return new AdContainer();
    }
}
