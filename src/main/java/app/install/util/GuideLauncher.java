/*
 * Decides, from GuideSettings, between showing the install guide screen and installing directly.
 */
package app.install.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.apk.ApkInstallHelper;
import app.guide.GuideActivity;
import app.cache5.CachedPackageInfo;

@SuppressLint("LongLogTag")
public class GuideLauncher {
    public static boolean shouldShow(final Context context) {
        return !GuideSettings.isGuideHidden(context);
    }

    public static void showGuide(final Context context, final CachedPackageInfo info) {
        if (GuideSettings.shouldShowGuide(context)) {
            // The guide is posted to the main looper after a 350 ms delay, so showGuide returns
            // before GuideActivity.show runs. The install branch runs immediately on the calling
            // thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideActivity.show(context, info);
                }
            }, 350L);
        } else {
            ApkInstallHelper.installIfReady(context, info, false);
        }
    }
}
