package app.info;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.strings.info.AnalyticsTracker;
import app.device.check.PackageHelper;

/**
 * Holds the context and start parameters of the app SDK; subclasses say where the channel, ids and
 * version data come from.
 */
public abstract class BaseChannelProvider {
    private volatile Context context;
    private volatile Application application;
    private volatile boolean initialized;
    private int appId;
    private int env;
    private final List<AnalyticsTracker> trackers = new CopyOnWriteArrayList<>();

    public abstract String getChannelId();

    public abstract String getChannelName();

    public abstract long getCacheTime();

    public abstract String getDeviceId();

    public abstract List<String> getKeys();

    public abstract boolean isFirstLaunch();

    public abstract String getPackageAppName();

    public abstract long getLastUpdateTime();

    public abstract String getAppKey();

    public abstract boolean isAdsEnabled();

    public abstract long getStoredVersion();

    public abstract boolean isVersionCompatible();

    public abstract long getInstallTime();

    /**
     * Starts the provider for the application. With resetInDebug, a debuggable build starts from
     * empty stored data. The types argument is not used by this provider.
     */
    public void initProvider(Application application, int appId, String appKey, boolean resetInDebug,
                             String manifestChannel, int env, int types) {
        this.application = application;
        prepare(application);
        if (resetInDebug && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            PrefStore.clear();
        }
        this.appId = appId;
        this.env = env;
        if (appKey != null) {
            PrefStore.putText(PrefStore.KEY_APP_KEY, appKey);
        }
        if (manifestChannel != null && !manifestChannel.isEmpty()) {
            PrefStore.putChannelName(manifestChannel);
        }
        // The running version is recorded once, so later starts can tell an upgrade.
        if (PrefStore.getStoredVersion() == 0) {
            PrefStore.putLong(PrefStore.KEY_STORED_VERSION, getVersionCode());
        }
        initialized = true;
    }

    /** Gives the provider a context; the application context is kept. */
    public void prepare(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = appContext;
        if (application == null && appContext instanceof Application) {
            application = (Application) appContext;
        }
    }

    public void addTracker(AnalyticsTracker tracker) {
        if (tracker != null) {
            trackers.add(tracker);
        }
    }

    /** Hands an event to every tracker added. */
    public void dispatchEvent(int eventCode, Bundle params) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.onEvent(eventCode, params);
        }
    }

    public Context getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getAppId() {
        return appId;
    }

    public int getEnv() {
        return env;
    }

    public int getVersionCode() {
        return context == null ? 0 : PackageHelper.getVersionCode(context);
    }
}
