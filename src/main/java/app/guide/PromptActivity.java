/*
 * Shows the update prompt dialog for a package. start() skips automatic requests that arrive less
 * than a minute after the last one and launches PromptHostActivity with the package info and
 * source as extras, placing the two button callbacks in static fields first. On create or new
 * intent, presentDialog fills in any callback still null: URL opener, store launcher, deep-link
 * resolver with install fallback, or installer. It stores the chosen route in the static
 * currentSource and shows the dialog through DialogLauncher. When the dialog is dismissed,
 * FinishHandler finishes the activity 300 ms later, and onDestroy clears the static callbacks and
 * any pending finish message.
 */
package app.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vector.PromptHostActivity;

import java.lang.ref.WeakReference;

import app.cache5.CachedPackageInfo;
import app.store.StoreUtil;
import app.store.StoreLauncher;
import app.update.install.UpdateInstaller;
import app.update.link.UrlOpener;
import app.throttle.Throttle;
import app.dialog.DialogLauncher;
import app.update.core.Callback2;
import update.core.push.ActivityResolver;

public class PromptActivity extends Activity {
    /**
     * Updated only by non-manual requests, so manual prompts never reset the one-minute window.
     */
    public static long lastShownTime = 0;
    public static Callback2<Context> primaryCallback;
    public static String currentSource;
    public static Callback2<Context> secondaryCallback;
    public Dialog dialog;
    public CachedPackageInfo payload;
    public FinishHandler finishHandler;

    /**
     * The method is synchronized, so the throttle check and the update of lastShownTime happen as
     * one step when several threads call it.
     */
    public static synchronized void start(Context context, @NonNull CachedPackageInfo info, String source, Callback2<Context> primaryCallback, Callback2<Context> secondaryCallback) {
        if (!"manual".equals(source)) {
            // Skipped only when the info is not enabled and the settings also disallow the prompt.
            if (!info.isEnabled() && !ActivityResolver.getInstance().getSettings().isAllowed(context)) {
                return;
            }
            // Example: last shown at 1,000,000 ms and now 1,030,000 gives elapsed 30,000, so the
            // request is dropped; at 1,070,000 elapsed is 70,000, so it is shown and the stamp
            // moves. A negative elapsed value, from a clock set back, is not dropped.
            long now = System.currentTimeMillis();
            long elapsed = now - lastShownTime;
            // automatic prompts are shown at most once a minute
            if (elapsed >= 0L && elapsed <= 60000L) {
                return;
            }
            lastShownTime = now;
        }
        Intent intent = new Intent();
        intent.setClass(context, PromptHostActivity.class);
        info.applyTo(intent);
        intent.putExtra("extra_source", source);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION;
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.setFlags(flags);
        // Stored before startActivity because presentDialog reads these fields; a null field makes
        // it pick its default.
        PromptActivity.primaryCallback = primaryCallback;
        PromptActivity.secondaryCallback = secondaryCallback;
        context.startActivity(intent);
    }

    public static void launch(Context context, @NonNull CachedPackageInfo info, String source) {
        start(context, info, source, null, null);
    }

    public static void setSource(String src) {
        currentSource = src;
    }

    public static CachedPackageInfo getPayload(PromptActivity activity) {
        return activity.payload;
    }

    public static String getSource() {
        return currentSource;
    }

    public static FinishHandler getFinishHandler(PromptActivity activity) {
        return activity.finishHandler;
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CachedPackageInfo info = CachedPackageInfo.fromIntent(getIntent());
        payload = info;
        finishHandler = new FinishHandler(this);
        presentDialog();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        // Clearing these means the next prompt chooses its default callbacks again unless start()
        // supplies new ones.
        primaryCallback = null;
        secondaryCallback = null;
        super.onDestroy();
        if (finishHandler != null) {
            finishHandler.removeMessages(0);
            finishHandler = null;
        }
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            CachedPackageInfo info = CachedPackageInfo.fromIntent(intent);
            if (info != null) {
                payload = info;
                presentDialog();
            }
        }
    }

    public final void presentDialog() {
        final CachedPackageInfo info = payload;
        // Runs only when no primary callback is set. Because the field is static, the chosen
        // callback stays in place for later onNewIntent calls until onDestroy.
        if (primaryCallback == null) {
            final String source = getIntent().getStringExtra("extra_source");
            if (StoreUtil.isStoreUpdateAllowed(this, info)) {
                String url = ActivityResolver.getInstance().getSettings().getUrl();
                // The URL route needs a non-empty URL and the not-from-store check to pass;
                // otherwise the store launcher is used.
                if (!TextUtils.isEmpty(url) && StoreUtil.isNotFromPlayStore(this)) {
                    primaryCallback = new UrlOpener(url, info, source);
                    setSource("web");
                } else {
                    primaryCallback = new StoreLauncher(info, source);
                    setSource("gp");
                }
            } else if (info != null && info.isDeepLink()) {
                primaryCallback = new Callback2<Context>() {
                    @Override // app.update.core.Callback2
                    public boolean call(Context ctx) {
                        // The source is set to "dp" and then changed to "apk" when resolving fails
                        // and the installer is started instead; the callback returns true either
                        // way.
                        boolean resolved = ActivityResolver.getInstance().resolve(ctx, info);
                        PromptActivity.setSource("dp");
                        if (!resolved) {
                            new UpdateInstaller(info, false, source).startUpdate(ctx);
                            PromptActivity.setSource("apk");
                        }
                        return true;
                    }
                };
            } else {
                primaryCallback = new UpdateInstaller(info, true, source);
                setSource("apk");
            }
        }
        // The old dialog's listener is removed first, so replacing it does not schedule a finish.
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (secondaryCallback == null) {
            secondaryCallback = new Callback2<Context>() {
                @Override // app.update.core.Callback2
                public boolean call(Context ctx) {
                    // The payload is read when the button is clicked, so it follows any payload
                    // set by onNewIntent.
                    Throttle.incrementClickCount(ctx, PromptActivity.getPayload(PromptActivity.this));
                    return true;
                }
            };
        }
        // getIntent() still returns the launching intent, because onNewIntent does not call
        // setIntent, so the source stays the first launch's.
        String source = getIntent().getStringExtra("extra_source");
        dialog = DialogLauncher.show(this, payload, source, primaryCallback, secondaryCallback);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialog1) {
                if (PromptActivity.getFinishHandler(PromptActivity.this) != null) {
                    // A 300 ms delay before finishing; the message is dropped if onDestroy has
                    // already cleared the handler.
                    PromptActivity.getFinishHandler(PromptActivity.this).sendEmptyMessageDelayed(0, 300);
                }
            }
        });
        // The daily-shown count is recorded only for infos that are not enabled, the same case
        // that start() checks against the settings.
        if (info != null && !info.isEnabled()) {
            Throttle.recordDailyShown(this, info);
        }
    }

    /**
     * Holds the activity weakly, so a delayed message does not keep a destroyed activity in
     * memory.
     */
    public static class FinishHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public FinishHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null) {
                // Activity.isDestroyed exists from API 17; older versions check isFinishing
                // instead.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!activity.isDestroyed()) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
