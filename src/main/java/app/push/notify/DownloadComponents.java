package app.push.notify;

import android.content.Context;
import android.os.Build;

import app.ads.base.BaseProvider;
import app.update.core.AnalyticsSession;
import store.download.core.DownloadManagerCompat;
import update.core.download.DownloadTask;
import update.core.push.ActivityResolver;

/**
 * The parts of the update engine that the app's update code reaches: the settings the engine
 * received (throttle values, hooks), its downloads and the app's provider of update dialogs.
 */
public class DownloadComponents {

    private static final DownloadComponents INSTANCE = new DownloadComponents();

    private final Config config = new Config();
    private final Downloads downloads = new Downloads();
    private final Manager manager = new Manager();
    private volatile BaseProvider provider;

    public static DownloadComponents get() {
        return INSTANCE;
    }

    public static DownloadComponents getInstance() {
        return INSTANCE;
    }

    public static Config getConfig() {
        return INSTANCE.config;
    }

    /** The application's context, which the engine's downloads run in. */
    public android.content.Context getContext() {
        return app.widget.holder.AppContextHolder.getContext();
    }

    public Downloads downloads() {
        return downloads;
    }

    public Manager getManager() {
        return manager;
    }

    /** The app's provider of update dialogs and images; the engine's default until the app sets one. */
    public BaseProvider getProvider() {
        BaseProvider p = provider;
        if (p == null) {
            synchronized (this) {
                if (provider == null) {
                    provider = new DefaultProvider();
                }
                p = provider;
            }
        }
        return p;
    }

    public BaseProvider getBaseProvider() {
        return getProvider();
    }

    public void setProvider(BaseProvider provider) {
        this.provider = provider;
    }

    /** The offer of the package's last update check (LaunchManager), or null. */
    public app.cache5.CachedPackageInfo getPackageInfo(Context context, String packageName) {
        return app.update.core.launch.LaunchManager.getInstance().getPayload(packageName);
    }

    /** Lets the notifier guide to the package's pending offer on the main thread, if there is one. */
    public void schedule(Context context, String packageName, final DelayedNotifier notifier) {
        final app.cache5.CachedPackageInfo info = getPackageInfo(context, packageName);
        if (info != null && info.isValid()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> notifier.notifyGuide(info));
        }
    }

    /** The engine's own provider: its downloader, default images, no dialog of its own. */
    public static class DefaultProvider extends BaseProvider {
        @Override
        public int getMode() {
            return 0;
        }

        @Override
        public String getName() {
            return "default";
        }

        @Override
        public app.download.core.PermissionCallback createSettings() {
            return INSTANCE.manager.getDownloader();
        }

        /** Whether the app's own update source is in use; the engine's is not. */
        public boolean isSupported(Context context) {
            return false;
        }

        /** The app's official site, where its updates are published; the engine knows none. */
        public String getHostUrl() {
            return null;
        }

        /** Theme of the engine's update screens; 0 keeps the engine's own. */
        public int getStyleRes() {
            return 0;
        }
    }

    /** Engine settings and the hooks that may take over the update toasts. */
    public static class Config {
        private final ThrottleConfig throttle = new ThrottleConfig();

        public ThrottleConfig throttleConfig() {
            return throttle;
        }

        public AnalyticsSession getSession() {
            return ActivityResolver.getInstance().getSettings().getSession();
        }

        /** Whether the app's provider lets this update notification show. */
        public boolean canNotify(Context context, NotificationData data) {
            return INSTANCE.getProvider().shouldNotify(context, data);
        }

        /** A notification strategy kept for this data; the engine keeps none, so one is built. */
        public update.core.ActivityTabbedBinding getCachedNotification(NotificationData data) {
            return null;
        }

        /** Small icon of the update notifications: the app's icon. */
        public int getSmallIcon() {
            return app.widget.holder.AppContextHolder.getContext().getApplicationInfo().icon;
        }

        /** True when the provider shows its own "download started" prompt; then no toast shows. */
        public boolean tryStartDownload(Context context, app.cache5.CachedPackageInfo info) {
            return false;
        }

        public boolean tryNoUpdate(Context context, app.cache5.CachedPackageInfo info) {
            return false;
        }

        public boolean tryManualCheckSj(Context context) {
            return false;
        }

        public boolean tryNormalUpdate(Context context, app.cache5.CachedPackageInfo info) {
            return false;
        }
    }

    /** How often prompts may show, from the engine's settings. */
    public static class ThrottleConfig {
        public long getFirstShowIntervalMs() {
            return ActivityResolver.getInstance().getSettings().firstShowIntervalMs;
        }

        public long getDailyIntervalMs() {
            return ActivityResolver.getInstance().getSettings().dailyIntervalMs;
        }

        public int getMaxClicks() {
            return ActivityResolver.getInstance().getSettings().maxClicks;
        }

        public long getClickIntervalMs() {
            return ActivityResolver.getInstance().getSettings().clickIntervalMs;
        }

        public AnalyticsSession getAnalyticsSession() {
            return ActivityResolver.getInstance().getSettings().getSession();
        }
    }

    /** The engine's downloads of update packages. */
    public static class Downloads {
        private volatile boolean active;
        private volatile DownloadTask task;

        /** Lets the engine take a download page; false leaves it to the browser. */
        public boolean tryOpen(Context context, String url) {
            return ActivityResolver.getInstance().open(context, url);
        }

        public AnalyticsSession analytics() {
            return ActivityResolver.getInstance().getSettings().getSession();
        }

        /** Whether this app may ask the system to install packages it downloaded. */
        public boolean canUpdate(Context context) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && context.getPackageManager().canRequestPackageInstalls();
        }

        /** The engine's running download task; null while none runs. */
        public DownloadTask task() {
            return task;
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        /** Whether an update dialog is on screen to show download progress. */
        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /** The system download service, as the locator of update files uses it. */
    public static class Manager {
        private DownloadManagerCompat downloadManager;

        public synchronized DownloadManagerCompat getDownloadManager() {
            if (downloadManager == null) {
                downloadManager = new DownloadManagerCompat();
            }
            return downloadManager;
        }

        public app.download.core.PermissionCallback getDownloader() {
            return getDownloadManager();
        }
    }
}
