package app.settings.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;

import com.ai.app.CameraApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.strings.AppSdk;
import app.device.check.CloseUtils;
import app.device.check.PackageHelper;
import app.info.BaseChannelProvider;

/**
 * The app SDK's settings: answers what the channel provider knows about this install and session,
 * and keeps the listeners and config sources the SDK reports to.
 */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private static volatile BaseChannelProvider channelProvider;
    private static volatile Listener listener;
    private static volatile ConfigBridge configBridge;
    private static final List<ResultListener> resultListeners = new CopyOnWriteArrayList<>();
    private static final List<ValueProvider> valueProviders = new CopyOnWriteArrayList<>();

    /** Wall-clock and uptime of the moment this process loaded the SDK. */
    private final long launchTime = System.currentTimeMillis();
    private final long launchUptime = SystemClock.elapsedRealtime();
    private final String sessionKey = UUID.randomUUID().toString();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** Sets the provider; the config bridge is built once a provider has a context. */
    public static void setChannelProvider(BaseChannelProvider provider) {
        channelProvider = provider;
    }

    /** The bridge to the app's config files, or null while the provider has no context. */
    public static ConfigBridge getConfigBridge() {
        if (configBridge == null) {
            final BaseChannelProvider provider = channelProvider;
            if (provider != null && provider.getContext() != null) {
                synchronized (SettingsManager.class) {
                    if (configBridge == null) {
                        configBridge = new ConfigBridge(provider.getContext());
                    }
                }
            }
        }
        return configBridge;
    }

    public static void setListener(Listener newListener) {
        listener = newListener;
    }

    public static void addListener(ResultListener resultListener) {
        if (resultListener != null) {
            resultListeners.add(resultListener);
        }
    }

    /** One listener that passes each action to all added listeners, or null when none was added. */
    public static ActionListener getResultListener() {
        if (resultListeners.isEmpty()) {
            return null;
        }
        return (action, state, extras) -> {
            for (ResultListener resultListener : resultListeners) {
                resultListener.onAction(action, state, extras);
            }
        };
    }

    public static void registerProvider(ValueProvider provider) {
        if (provider != null) {
            valueProviders.add(provider);
        }
    }

    /** The values of all registered providers that currently have one. */
    public static List<String> provideValues() {
        final List<String> values = new CopyOnWriteArrayList<>();
        for (ValueProvider provider : valueProviders) {
            final String value = provider.provideValue();
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    /**
     * The provider's context; before a provider is prepared, the application's.
     */
    public Context getContext() {
        final BaseChannelProvider provider = channelProvider;
        if (provider != null && provider.getContext() != null) {
            return provider.getContext();
        }
        return CameraApp.getGlobalContext();
    }

    public Application getApplication() {
        final BaseChannelProvider provider = channelProvider;
        if (provider != null && provider.getApplication() != null) {
            return provider.getApplication();
        }
        return (Application) getContext().getApplicationContext();
    }

    public boolean isInitialized() {
        final BaseChannelProvider provider = channelProvider;
        return provider != null && provider.isInitialized();
    }

    /** 0 once the provider is initialised, -1 before. */
    public int getResultCode() {
        return isInitialized() ? 0 : -1;
    }

    public boolean isDebugEnabled() {
        return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A test environment is any env other than 0 given at start. */
    public boolean isTestMode() {
        final BaseChannelProvider provider = channelProvider;
        return provider != null && provider.getEnv() != 0;
    }

    public long getLaunchTime() {
        return launchTime;
    }

    /** Uptime (ms since boot) when the SDK was loaded. */
    public long getStartTime() {
        return launchUptime;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /** How long this session has run, in ms. */
    public long getSessionDuration() {
        return SystemClock.elapsedRealtime() - launchUptime;
    }

    public String getId() {
        final BaseChannelProvider provider = channelProvider;
        return provider == null ? "" : provider.getDeviceId();
    }

    public String getAppId() {
        final BaseChannelProvider provider = channelProvider;
        return provider == null ? "" : String.valueOf(provider.getAppId());
    }

    public int getVersionCode() {
        return PackageHelper.getVersionCode(getContext());
    }

    public String getVersionName() {
        return PackageHelper.getVersionName(getContext());
    }

    public long getInstallTime() {
        final BaseChannelProvider provider = channelProvider;
        return provider == null ? PackageHelper.getFirstInstallTime(getContext()) : provider.getInstallTime();
    }

    public List<String> getChannelList() {
        final BaseChannelProvider provider = channelProvider;
        return provider == null ? new CopyOnWriteArrayList<String>() : provider.getKeys();
    }

    public String getChannelName() {
        final BaseChannelProvider provider = channelProvider;
        return provider == null ? "" : provider.getChannelName();
    }

    public String getChannelId() {
        final BaseChannelProvider provider = channelProvider;
        return provider == null ? "" : provider.getChannelId();
    }

    public String getAppName() {
        return PackageHelper.getAppName(getContext());
    }

    /** The name the provider reads from the package, which is the launcher label. */
    public String getAppNameInternal() {
        final BaseChannelProvider provider = channelProvider;
        return provider == null ? getAppName() : provider.getPackageAppName();
    }

    public boolean isFirstRun() {
        final BaseChannelProvider provider = channelProvider;
        return provider != null && provider.isFirstLaunch();
    }

    public boolean isCompatible() {
        final BaseChannelProvider provider = channelProvider;
        return provider == null || provider.isVersionCompatible();
    }

    /**
     * Reads properties files from the app's assets and config values from the settings store, and
     * tells the registered callbacks when a value they watch is stored.
     */
    public static final class ConfigBridge {
        private static final String STORE_NAME = "sdk_settings";
        private final Context context;
        private final Map<String, Properties> files = new ConcurrentHashMap<>();
        private final ConcurrentHashMap<String, List<AppSdk.ResultCallback>> callbacks = new ConcurrentHashMap<>();
        private final ConcurrentHashMap<String, List<AppSdk.InitListener>> initListeners = new ConcurrentHashMap<>();

        ConfigBridge(Context context) {
            this.context = context;
        }

        /** A property of an assets file, or the default when the file or key is missing. */
        public String getString(String file, String key, String defaultValue) {
            Properties properties = files.get(file);
            if (properties == null) {
                properties = new Properties();
                InputStream stream = null;
                try {
                    stream = context.getAssets().open(file);
                    properties.load(stream);
                } catch (IOException e) {
                    return defaultValue;
                } finally {
                    CloseUtils.closeQuietly(stream);
                }
                files.put(file, properties);
            }
            return properties.getProperty(key, defaultValue);
        }

        public String getOrDefault(String key, String defaultValue) {
            return store().getString(key, defaultValue);
        }

        /** Every stored config value. */
        public Map<String, ?> getAll() {
            return store().getAll();
        }

        /**
         * Stores a config value, then tells each callback and listener watching the key.
         */
        public void put(String key, String value) {
            store().edit().putString(key, value).apply();
            final List<AppSdk.ResultCallback> watching = callbacks.get(key);
            if (watching != null) {
                final Map<String, String> info = new ConcurrentHashMap<>();
                info.put(key, value);
                for (AppSdk.ResultCallback callback : watching) {
                    callback.onResult(key, info);
                }
            }
            final List<AppSdk.InitListener> listening = initListeners.get(key);
            if (listening != null) {
                for (AppSdk.InitListener initListener : listening) {
                    initListener.onMessage(value);
                }
            }
        }

        public void addCallback(AppSdk.ResultCallback callback, String... keys) {
            for (String key : keys) {
                listFor(callbacks, key).add(callback);
            }
        }

        public void register(AppSdk.InitListener initListener, String... keys) {
            for (String key : keys) {
                listFor(initListeners, key).add(initListener);
            }
        }

        private static <T> List<T> listFor(ConcurrentHashMap<String, List<T>> map, String key) {
            List<T> list = map.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                final List<T> previous = map.putIfAbsent(key, list);
                if (previous != null) {
                    list = previous;
                }
            }
            return list;
        }

        private SharedPreferences store() {
            return context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        }
    }

    /** Told about the SDK's state by whoever sets it. */
    public interface Listener {
        void onStateChanged(int state);
    }

    public interface ActionListener {
        void onAction(String action, int state, Bundle extras);
    }

    public interface ResultListener extends ActionListener {
    }

    /** Fills in a report bundle before it is sent. */
    public interface ActionCallback {
        void onResult(Bundle bundle, Context context);
    }

    public interface ValueProvider {
        String provideValue();
    }
}
