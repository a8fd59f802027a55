/*
 * Handles three runtime-registered broadcasts: an "APUP" action, a main-activity start action, and
 * a download-success action built from this app's package name. Each one first takes a file lock
 * on "adr" in the files directory, so a broadcast that cannot get the lock is dropped rather than
 * queued. handleIntent then branches on the action. APUP for this app syncs package data in the
 * background, flushes the analytics session, preloads images and may show guide notifications.
 * Main start schedules pending notifiers and pending downloads. Download success refreshes this
 * app's package info.
 */
package app.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import bolts.Task;

import java.io.File;
import java.util.concurrent.Callable;

import app.apk.AnalyticsBundles;
import app.apk.EventLogger;
import app.apk.FileLocker;
import app.ads.base.BaseProvider;
import engine.sdk.config.Engine;
import tasks.TaskContinuation;
import app.update.core.AnalyticsSession;
import app.update.core.ImageLoader;
import app.cache5.CachedPackageInfo;
import app.cache5.PackageLoader;
import update.core.download.DownloadActions;
import app.download.core.FileLocator;
import update.core.notify.ActivityLauncher;
import app.push.notify.DelayedNotifier;
import app.push.notify.DownloadComponents;
import app.push.notify.ImageNotifier;
import app.push.notify.SyncDispatcher;

public class InstallPermissionReceiver extends BroadcastReceiver {
    /**
     * Created lazily, bound to the main looper, on the first broadcast that matches one of the
     * three actions.
     */
    public Handler mainHandler;

    // Preloads the package's images and reports each load result.
    public static void loadImages(final Context context, CachedPackageInfo info) {
        // If the provider has no image loader, nothing is loaded and nothing is logged.
        BaseProvider baseProvider = DownloadComponents.getInstance().getBaseProvider();
        final ImageLoader imageLoader = baseProvider.getProvider();

        if (null != imageLoader) {
            final String uri = info.iconUri;
            // Each of the three loads logs the same event id with -1L and its own string as the
            // key. The status is 1 on success and 0 on failure, so one call can produce up to
            // three events.
            imageLoader.load(context, uri, new ImageLoader.LoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    EventLogger.logIfEnabled(67305333,
                        AnalyticsBundles.buildImageLoadEvent(-1L, uri, 1), 1);
                }

                @Override
                public void onFailure(String errorMessage) {
                    EventLogger.logIfEnabled(67305333,
                        AnalyticsBundles.buildImageLoadEvent(-1L, uri, 0), 1);
                }
            });

            final String packageTitle = info.packageTitle;
            imageLoader.load(context, packageTitle, new ImageLoader.LoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    EventLogger.logIfEnabled(67305333,
                        AnalyticsBundles.buildImageLoadEvent(-1L, packageTitle, 1), 1);
                }

                @Override
                public void onFailure(String errorMessage) {
                    EventLogger.logIfEnabled(67305333,
                        AnalyticsBundles.buildImageLoadEvent(-1L, packageTitle, 0), 1);
                }
            });

            final String themeColor = info.themeColor;
            imageLoader.load(context, themeColor, new ImageLoader.LoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    EventLogger.logIfEnabled(67305333,
                        AnalyticsBundles.buildImageLoadEvent(-1L, themeColor, 1), 1);
                }

                @Override
                public void onFailure(String errorMessage) {
                    EventLogger.logIfEnabled(67305333,
                        AnalyticsBundles.buildImageLoadEvent(-1L, themeColor, 0), 1);
                }
            });
        }
    }

    public static void register(Context context) {
        if (Engine.isAppSdkEnabled()) {
            // Removes the same "adr" file that onReceive locks, but only when the app SDK is
            // enabled.
            File file = new File(context.getFilesDir(), "adr");
            file.delete();
        }

        // These are the same three actions that onReceive checks. The download-success action
        // varies with the package name, so it is rebuilt from the context here and in each check.
        IntentFilter filter = new IntentFilter("org.neptune.act.APUP");
        filter.addAction("org.neptune.act.mainactivity.start");
        filter.addAction(DownloadActions.ACTION_DOWNLOAD_SUCCESS(context.getPackageName()));
        // From API 33 the receiver is not exported, so only this app can deliver these actions.
        // Older versions ask for this app's signature permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new InstallPermissionReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new InstallPermissionReceiver(), filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with a null intent or a null action are ignored without taking the lock.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if ("org.neptune.act.APUP".equals(action) || "org.neptune.act.mainactivity.start".equals(action)
            || DownloadActions.ACTION_DOWNLOAD_SUCCESS(context.getPackageName()).equals(action)) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }

            File file = context.getFilesDir();
            // Without a files directory there is nowhere to place the lock file, so the broadcast
            // is skipped.
            if (file == null) {
                return;
            }

            FileLocker fileLocker = new FileLocker(context, file.getAbsolutePath(), "adr");
            // When another holder has the lock, the channels are closed and this broadcast is
            // simply dropped.
            if (!fileLocker.tryAcquireLock()) {
                fileLocker.closeChannels();
                return;
            }

            handleIntent(context, intent);

            // The lock is released only after handleIntent returns, so the branches of
            // handleIntent do not overlap.
            fileLocker.releaseLock();
        }
    }

    public final void handleIntent(final Context context, Intent intent) {
        DownloadComponents component = DownloadComponents.getInstance();
        BaseProvider baseProvider = component.getBaseProvider();
        boolean enableAppSdk = Engine.isAppSdkEnabled();
        final String packageName = context.getPackageName();

        if ("org.neptune.act.APUP".equals(intent.getAction())) {
            final String pkg = intent.getStringExtra("pkg");
            // A missing "pkg" extra also returns here, because equals(null) is false.
            if (!packageName.equals(pkg)) {
                return;
            }

            if (enableAppSdk) {
                final AnalyticsSession session = baseProvider.getSession();

                if (null != session) {
                    // This sync runs on its own and does not block the rest of this branch. Bolts'
                    // continueWith runs after the task completes, whether or not it failed, so the
                    // session is flushed on the UI thread in every case.
                    Task.callInBackground(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            Pair downloadBundle = PackageLoader.loadPackage(context, packageName);
                            new SyncDispatcher.EmptyCallback(context).syncPackage((CachedPackageInfo) downloadBundle.first);
                            return null;
                        }
                    }).continueWith(new TaskContinuation() {
                        @Override
                        public Object onDone(Task task) throws Exception {
                            session.flush();
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }
            }

            // This check is reached even when the background sync was started. A null or invalid
            // info stops the notifications but not that sync.
            CachedPackageInfo info = component.getPackageInfo(context, pkg);
            if (info == null || !info.isValid()) {
                return;
            }

            // Images are preloaded only for packages that do not yet have the permission.
            if (!info.hasPermission()) {
                loadImages(context, info);
            }

            String reason = intent.getStringExtra("REQUEST_TYPE");
            // Notifications are sent only for the "auto" request type. The ImageNotifier always
            // fires in this case, while the DelayedNotifier also fires only if the package is
            // movable or ActivityLauncher is active.
            if ("auto".equals(reason)) {
                if (info.isMovable() || ActivityLauncher.isActive()) {
                    DelayedNotifier delayedNotifier = new DelayedNotifier(context, reason);
                    delayedNotifier.notifyGuide(info);
                }

                ImageNotifier imageNotifier = new ImageNotifier(context, reason);
                imageNotifier.notifyGuide(info);
            }
        } else if ("org.neptune.act.mainactivity.start".equals(intent.getAction())) {
            // Both notifiers are scheduled with the reason "pending", and then every pending entry
            // is started with false.
            component.schedule(context, packageName, new DelayedNotifier(context, "pending"));
            component.schedule(context, packageName, new ImageNotifier(context, "pending"));
            FileLocator.getInstance(context).startAllPending(false, "pending");
        } else if (DownloadActions.ACTION_DOWNLOAD_SUCCESS(context.getPackageName()).equals(intent.getAction())) {
            // This branch needs the app SDK enabled and a non-empty "pkg" equal to this app's
            // package. Any other case returns without doing anything.
            if (!enableAppSdk) {
                return;
            }

            String pkg = intent.getStringExtra("pkg");
            if (TextUtils.isEmpty(pkg)) {
                return;
            }

            if (pkg.equals(packageName)) {
                // The result is discarded; the call is made only for its effect of fetching the
                // package info.
                component.getPackageInfo(context, pkg);
            }
        }
    }
}
