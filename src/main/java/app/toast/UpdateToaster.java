/*
 * Each show method moves to the main thread and first offers the event to a try-method on the
 * download config. Only when that returns false does it show a default message, either a plain
 * text toast or a NormalToast. All of them hold only the application context.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.Callable;

import app.common.ThreadUtils;
import app.cache5.CachedPackageInfo;
import app.push.notify.DownloadComponents;
import app.update.core.CaptionDelegate;

public class UpdateToaster {

    public static void showDownloadStartToast(Context ctx, final CachedPackageInfo info) {
        // The application context outlives any activity, so the posted task never keeps a caller's
        // activity alive.
        final Context appCtx = ctx.getApplicationContext();
        ThreadUtils.runOnMainThread(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // True means the config handled the event itself, so the empty branch leaves the
                // default toast unshown.
                if (DownloadComponents.get().getConfig().tryStartDownload(appCtx, info)) {
                } else {
                    showToast(appCtx, appCtx.getString(CaptionDelegate.nox_start_download_toast));
                }
                return null;
            }
        });
    }

    /**
     * Toast.makeText needs a thread with a Looper. The callers in this class reach it from the
     * main thread.
     */
    public static void showToast(Context context, String tips) {
        Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
    }

    public static void showNoUpdateToast(Context ctx, final CachedPackageInfo info) {
        final Context appCtx = ctx.getApplicationContext();
        ThreadUtils.runOnMainThread(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (DownloadComponents.get().getConfig().tryNoUpdate(appCtx, info)) {
                } else {
                    showToast(appCtx, appCtx.getString(CaptionDelegate.app_update_manual_check_no_update_toast));
                }
                return null;
            }
        });
    }

    /**
     * The manual check has no package info, so the config decides only from the context.
     */
    public static void showManualCheckToast(Context ctx) {
        final Context appCtx = ctx.getApplicationContext();
        ThreadUtils.runOnMainThread(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (DownloadComponents.get().getConfig().tryManualCheckSj(appCtx)) {
                } else {
                    showToast(appCtx, appCtx.getString(CaptionDelegate.nox_manual_check_sj_toast));
                }
                return null;
            }
        });
    }

    public static void showNormalToast(Context ctx, final CachedPackageInfo info) {
        final Context appCtx = ctx.getApplicationContext();
        ThreadUtils.runOnMainThread(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (DownloadComponents.get().getConfig().tryNormalUpdate(appCtx, info)) {
                } else {
                    // A new NormalToast each time is fine: BaseToast's shared reference still
                    // cancels the toast shown before.
                    new NormalToast().show(appCtx, info);
                }
                return null;
            }
        });
    }

}
