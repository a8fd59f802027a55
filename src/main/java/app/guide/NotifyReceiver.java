/*
 * Builds broadcast PendingIntents for five notification actions and handles the broadcasts when
 * they come back. Each action string is this app's package name plus ".vector." and a short code.
 * Every builder goes through buildPendingIntent with its own request code: in 1, dp 2, gin 3, oin
 * 4, rno 5. handleIntent routes four of the actions to handleNotifyIntent, which installs,
 * resolves, opens the store or opens a URL, then logs a prompt event. The rno action goes to
 * handleCancel, which logs a cancel. Both handlers rebuild the package info from the intent and
 * drop the broadcast if that fails.
 */
package app.guide;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import app.apk.AnalyticsBundles;
import app.apk.EventLogger;

import app.cache5.CachedPackageInfo;

import update.core.push.ActivityResolver;

import app.update.core.AnalyticsSession;
import app.download.core.FileLocator;
import app.store.StoreLauncher;
import app.store.StoreUtil;
import app.update.install.UpdateInstaller;
import app.update.link.UrlOpener;

import app.device.check.OfficialBuildChecker;
import app.device.check.ByteSwapper;

public class NotifyReceiver {
    /**
     * Converted with ByteSwapper.toText to give a label: the source in report and the action in
     * three of the notify events.
     */
    public static final byte[] KEY_BYTES = {-106, -26, 55, 71, 22, -58, -58};

    public static PendingIntent createRnoPendingIntent(Context context, CachedPackageInfo info, long showId, String source) {
        return buildPendingIntent(context, rnoAction(context.getPackageName()), 5, info, showId, source);
    }

    public static final String rnoAction(String pkg) {
        return pkg + ".vector.rno";
    }

    public static final String inAction(String pkg) {
        return pkg + ".vector.in";
    }

    public static PendingIntent createOinPendingIntent(Context context, CachedPackageInfo info, long showId, String source) {
        return buildPendingIntent(context, oinAction(context.getPackageName()), 4, info, showId, source);
    }

    public static PendingIntent createInPendingIntent(Context context, CachedPackageInfo info, long showId, String source) {
        return buildPendingIntent(context, inAction(context.getPackageName()), 1, info, showId, source);
    }

    public static final String ginAction(String pkg) {
        return pkg + ".vector.gin";
    }

    /**
     * Precondition: info is non-null, since applyTo is called on it. The action and the target
     * package decide which handler branch runs later. Only the extras differ between calls.
     */
    public static PendingIntent buildPendingIntent(Context context, String action, int requestCode, CachedPackageInfo info, long showId, String source) {
        Intent intent = new Intent(action);
        info.applyTo(intent);
        intent.putExtra("extra_show_id", showId);
        intent.putExtra("extra_source", source);
        intent.setPackage(context.getPackageName());
        // PendingIntent matching ignores extras, so a second call with the same action and request
        // code reuses the existing PendingIntent. FLAG_UPDATE_CURRENT then replaces its extras, so
        // only the latest info, show id and source are delivered. FLAG_IMMUTABLE keeps senders
        // from changing them.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent createGinPendingIntent(Context context, CachedPackageInfo info, long showId, String source) {
        return buildPendingIntent(context, ginAction(context.getPackageName()), 3, info, showId, source);
    }

    public static final String getDpAction(String pkg) {
        return pkg + ".vector.dp";
    }

    public static PendingIntent createDpPendingIntent(Context context, CachedPackageInfo info, long showId, String source) {
        return buildPendingIntent(context, getDpAction(context.getPackageName()), 2, info, showId, source);
    }

    public static final String oinAction(String pkg) {
        return pkg + ".vector.oin";
    }

    /**
     * A null intent or action returns at once. An action from another package or with an unknown
     * suffix matches no branch and is ignored.
     */
    public void handleIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (inAction(context.getPackageName()).equals(action) || 
            getDpAction(context.getPackageName()).equals(action) || 
            ginAction(context.getPackageName()).equals(action) || 
            oinAction(context.getPackageName()).equals(action)) {
            handleNotifyIntent(context, intent);
        } else if (rnoAction(context.getPackageName()).equals(action)) {
            handleCancel(context, intent);
        }
    }

    /**
     * Picks a source label and a reported name from the kind of package, checking store, then
     * webview, then deep link, then other or fallback. Example: a fallback kind with a downloaded
     * file gets the label from the official-build check and the file's absolute path as name. If
     * FileLocator throws or finds nothing, file stays null and the package name is used.
     */
    public final void report(Context context, Intent intent, String promptType, String action, int operation, CachedPackageInfo info) {
        File file = null;
        try {
            file = FileLocator.getInstance(context).getDownloadedFile(info.packageName);
        } catch (Exception e) {
            // without a local file the package name is reported instead
        }
        String source;
        String name;
        if (info.isStoreKind()) {
            // Yields "official" when the app is not from the Play Store, otherwise "gp".
            source = StoreUtil.isNotFromPlayStore(context) ? "official" : "gp";
            name = info.packageName;
        } else if (!info.isWebView()) {
            if (!info.isDeepLink()) {
                if (!info.isOther() && !info.isFallback()) {
                    source = "unknown";
                    name = file == null ? info.packageName : file.getAbsolutePath();
                } else {
                    source = OfficialBuildChecker.isOfficialBuild(context) ? ByteSwapper.toText(KEY_BYTES) : "non_" + ByteSwapper.toText(KEY_BYTES);
                    name = file == null ? info.packageName : file.getAbsolutePath();
                }
            } else {
                source = "dp";
                name = info.packageName;
            }
        } else {
            source = "webview";
            name = info.packageName;
        }
        String showSource = intent.getStringExtra("extra_source");
        // A missing show id extra is logged as -1.
        EventLogger.log(67305333, AnalyticsBundles.buildPromptEvent(intent.getLongExtra("extra_show_id", -1L), showSource, source, promptType, action, operation, name, info.packageId, info.fileName, info.getIconUri(context)), true);
    }

    /**
     * Each branch first bumps its counter on the analytics session, if one exists. The oin branch
     * has no counter. A result is logged as 1 on success and 0 on failure.
     */
    public final void handleNotifyIntent(Context context, Intent intent) {
        String action = intent.getAction();
        CachedPackageInfo info = CachedPackageInfo.fromIntent(intent);
        if (info == null) {
            return;
        }
        AnalyticsSession analyticsSession = ActivityResolver.getInstance().getSettings().getSession();
        String source = intent.getStringExtra("extra_source");
        long showId = intent.getLongExtra("extra_show_id", -1L);
        if (inAction(context.getPackageName()).equals(action)) {
            if (analyticsSession != null) {
                analyticsSession.recordInstall();
            }
            // Only the install branch goes through report, so its source label depends on the
            // package kind. The other branches log fixed labels directly.
            report(context, intent, "notify", "install", new UpdateInstaller(info, false, source).startUpdate(context) ? 1 : 0, info);
        } else if (getDpAction(context.getPackageName()).equals(action)) {
            if (analyticsSession != null) {
                analyticsSession.recordDp();
            }
            // resolve returns nothing that is checked, so the event below always logs result 1.
            ActivityResolver.getInstance().resolve(context, info);
            String sourceName = info.isWebView() ? "webview" : "dp";
            String packageName = info.packageName;
            EventLogger.log(67305333, AnalyticsBundles.buildPromptEvent(showId, source, sourceName, "notify", ByteSwapper.toText(KEY_BYTES), 1, packageName, info.packageId, info.resourceName, info.getIconUri(context)), true);
        } else if (ginAction(context.getPackageName()).equals(action)) {
            if (analyticsSession != null) {
                analyticsSession.recordStore();
            }
            int result = new StoreLauncher(info, source).openInStore(context) ? 1 : 0;
            String packageName = info.packageName;
            EventLogger.log(67305333, AnalyticsBundles.buildPromptEvent(showId, source, "gp", "notify", ByteSwapper.toText(KEY_BYTES), result, packageName, info.packageId, info.resourceName, info.getIconUri(context)), true);
        } else if (oinAction(context.getPackageName()).equals(action)) {
            // The URL comes from the shared settings, not from the intent. It is logged in the
            // name slot in place of the package name.
            String url = ActivityResolver.getInstance().getSettings().getUrl();
            int result = new UrlOpener(url, info, source).openUrl(context) ? 1 : 0;
            EventLogger.log(67305333, AnalyticsBundles.buildPromptEvent(showId, source, "official", "notify", ByteSwapper.toText(KEY_BYTES), result, url, info.packageId, info.resourceName, info.getIconUri(context)), true);
        }
    }

    /**
     * Logs a cancel with operation 1. No other side effect happens.
     */
    public final void handleCancel(Context context, Intent intent) {
        CachedPackageInfo info = CachedPackageInfo.fromIntent(intent);
        if (info == null) {
            return;
        }
        report(context, intent, "notify", "cancel", 1, info);
    }
}
