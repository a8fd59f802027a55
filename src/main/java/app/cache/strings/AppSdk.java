package app.cache.strings;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import app.account.login.VipStatusManager;
import app.device.check.CloseUtils;
import app.cache.strings.info.AnalyticsTracker;
import app.info.ChannelInfoProvider;
import app.cache.strings.lookup.StringLookupTable;
import app.widget.holder.AppContextHolder;
import app.settings.core.LegacyPreferences;
import app.settings.core.SettingsManager;
import app.settings.core.SettingsManager.ConfigBridge;

/**
 * @see SettingsManager
 */
public class AppSdk {
    /**
     * @see SettingsManager#getInstance()
     */
    public static boolean isDebug() {
        return SettingsManager.getInstance().isDebugEnabled();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static long getStartTime() {
        return SettingsManager.getInstance().getLaunchTime();
    }

    /**
     * Register callback
     */
    public static void registerCallback(ResultCallback cb, String... keys) {
        final ConfigBridge bridge = SettingsManager.getConfigBridge();
        if (bridge != null) {
            bridge.addCallback(cb, keys);
        }
    }

    /**
     * Sets the channel provider and initializes it with the given parameters.
     *
     * @param application application instance
     */
    public static void init(Application application, int appId, String id, boolean resetInDebug, String manifestChannel, int env, int types) {
        SettingsManager.setChannelProvider(ChannelInfoProvider.getInstance());
        ChannelInfoProvider.getInstance().initProvider(application, appId, id, resetInDebug, manifestChannel, env, types);
    }

    /**
     * Adds an analytics tracker to the channel provider.
     */
    public static void addAnalyticsTracker(AnalyticsTracker tracker) {
        ChannelInfoProvider.getInstance().addTracker(tracker);
    }

    /** Whether an account is signed in. */
    public static boolean isAuthenticated() {
        return VipStatusManager.INSTANCE.isLoggedIn();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static String getUniqueId() {
        return SettingsManager.getInstance().getId();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static String getSessionId() {
        return SettingsManager.getInstance().getSessionKey();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static long getSessionTime() {
        return SettingsManager.getInstance().getSessionDuration();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static int getVersionCode() {
        return SettingsManager.getInstance().getVersionCode();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static String getAppId() {
        return SettingsManager.getInstance().getAppId();
    }

    /**
     * @see SettingsManager#setListener(SettingsManager.Listener)
     */
    public static void setListener(SettingsManager.Listener listener) {
        SettingsManager.setListener(listener);
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static long getInstallTime() {
        return SettingsManager.getInstance().getInstallTime();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static Application getApplication() {
        return SettingsManager.getInstance().getApplication();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static boolean isInitialized() {
        return SettingsManager.getInstance().isInitialized();
    }

    /** Whether the SDK runs (the sync's event logger). */
    public static boolean isActive() {
        return isInitialized();
    }

    /** Whether the SDK is not running yet. */
    public static boolean isPaused() {
        return !isInitialized();
    }

    /**
     * Sets the channel provider and prepares it with a context.
     *
     * @param context initialize context
     * @see SettingsManager#setChannelProvider
     */
    public static void initSdk(Context context) {
        SettingsManager.setChannelProvider(ChannelInfoProvider.getInstance());
        ChannelInfoProvider.getInstance().prepare(context);
    }

    /**
     * Returns a property from the given assets file, or the default if it can't be read.
     */
    public static String getProperty(String file, String key, String _default) {
        final ConfigBridge bridge = SettingsManager.getConfigBridge();
        if (bridge != null) {
            return bridge.getString(file, key, _default);
        } else {
            InputStream inputStream = null;
            try {
                inputStream = AppSdk.getContext().getAssets().open(file);
                Properties prop = new Properties();
                prop.load(inputStream);
                return prop.getProperty(key, _default);
            } catch (IOException e) {
                return _default;
            } finally {
                CloseUtils.closeQuietly(inputStream);
            }
        }
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static int getInitCode() {
        return SettingsManager.getInstance().getResultCode();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static List<String> getChannels() {
        return SettingsManager.getInstance().getChannelList();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static String getChannel() {
        return SettingsManager.getInstance().getChannelName();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static String getAppNameInternal() {
        return SettingsManager.getInstance().getAppNameInternal();
    }

    /**
     * Checks whether the current thread is the main thread.
     *
     * @see Looper#getMainLooper()
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * @see ConfigBridge#getOrDefault(String, String)
     */
    public static String getStringOrDefault(String key, String _default) {
        final ConfigBridge bridge = SettingsManager.getConfigBridge();
        if (bridge != null) {
            return bridge.getOrDefault(key, _default);
        } else {
            return _default;
        }
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static String getChannelId2() {
        return SettingsManager.getInstance().getChannelId();
    }

    /**
     * Hands an event for the named target to the trackers added to the channel provider.
     */
    public static void logEvent(String target, int eventCode, Bundle params) {
        ChannelInfoProvider.getInstance().dispatchEvent(eventCode, params);
    }

    /**
     * Passes an action to the result listener, if one is set.
     *
     * @see SettingsManager#getResultListener()
     */
    public static void notifyAction(String action, int state, Bundle extras) {
        SettingsManager.ActionListener tracker = SettingsManager.getResultListener();
        if (tracker == null) return;
        tracker.onAction(action, state, extras);
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static String getVersionName2() {
        return SettingsManager.getInstance().getVersionName();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static boolean isFirstLaunch() {
        return SettingsManager.getInstance().isFirstRun();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static boolean isVersionOk() {
        return SettingsManager.getInstance().isCompatible();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static long getUptime() {
        return SettingsManager.getInstance().getStartTime();
    }

    /**
     * Register callback
     */
    public static void registerInitListener(InitListener listener, String... keys) {
        final ConfigBridge bridge = SettingsManager.getConfigBridge();
        if (bridge != null) {
            bridge.register(listener, keys);
        }
    }


    /**
     * @see SettingsManager#getInstance()
     */
    public static boolean isTestMode() {
        return SettingsManager.getInstance().isTestMode();
    }

    /**
     * Always returns null.
     */
    public static LegacyPreferences getLegacyPreferences() {
        return null;
    }


    /**
     * @see SettingsManager#getInstance()
     */
    public static String getAppName() {
        return SettingsManager.getInstance().getAppName();
    }

    /**
     * @see SettingsManager#getInstance()
     */
    public static Context getContext() {
        return SettingsManager.getInstance().getContext();
    }

    /**
     * @see StringLookupTable#isEnabled()
     */
    public static boolean isLookupEnabled() {
        return StringLookupTable.isEnabled();
    }

    /** True once the SDK is set up (PrefsMigrator runs only then). */
    public static boolean isReady() {
        return isInitialized();
    }

    /** The app's version code, as PrefsMigrator stores it. */
    public static long getCurrentVersion() {
        return getVersionCode();
    }

    /** Set once PrefsMigrator has brought the stored install state up to date. */
    public static volatile boolean synced;

    public static void markSynced() {
        synced = true;
    }

    /** Event code under which {@link #report()} sends the SDK's start state. */
    private static final int REPORT_EVENT_CODE = 67244405;

    /**
     * Reports the SDK's start state (channel, version, first launch, init code) to analytics and
     * to the trackers added to the channel provider, as base.cache.strings.Engine#request does.
     */
    public static void report() {
        final Bundle bundle = new Bundle();
        bundle.putString("name_s", "sdk_report");
        bundle.putString("channel_s", getChannel());
        bundle.putString("version_s", getVersionName2());
        bundle.putString("flag_s", String.valueOf(isFirstLaunch()));
        bundle.putString("result_code_s", String.valueOf(getInitCode()));
        final AppContextHolder.EventTracker tracker = AppContextHolder.getTracker();
        if (tracker != null) {
            tracker.onEvent(REPORT_EVENT_CODE, bundle);
        }
        ChannelInfoProvider.getInstance().dispatchEvent(REPORT_EVENT_CODE, bundle);
    }

    public interface InitListener {
        void onMessage(String message);
    }

    public interface ResultCallback {
        void onResult(String type, Map<String, String> info);
    }

    /** Guards the registry. */
    public static final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();

    /** The app's parts registered with the SDK, by the interface they serve. */
    public static final Map<Class<?>, Object> registry = new java.util.HashMap<>();

    /** The app key the channel provider was set up with. */
    /** When the config was last refreshed: it is fetched fresh on install here. */
    public static long getLastRefreshTime() {
        return getInstallTime();
    }

    public static String getClientId() {
        return app.cache.ipc.PrefsNames.getClientId(getContext());
    }

    public static String getAppKey() {
        return app.info.PrefStore.getAppKey();
    }

    /** When the installed package was last updated. */
    public static long getLastUpdateTime() {
        return app.device.check.PackageHelper.getLastUpdateTime(getContext());
    }
}
