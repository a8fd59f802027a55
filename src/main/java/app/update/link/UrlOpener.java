/*
 * Opens an update link, first through the download component's tryOpen. If that declines, it fires
 * a generic VIEW intent, and if that throws, it opens the package through StoreLauncher.
 */
package app.update.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.store.StoreLauncher;

import app.update.core.Callback2;
import app.push.notify.DownloadComponents;
import app.cache5.CachedPackageInfo;

public class UrlOpener implements Callback2 {

    public final String url;
    public final String mode;
    public final CachedPackageInfo info;

    public UrlOpener(String url, CachedPackageInfo updateInfo, String mode) {
        this.url = url;
        this.info = updateInfo;
        this.mode = mode;
    }

    @Override
    public boolean call(Object o) {
        // The argument must be a Context, or the cast throws ClassCastException.
        return openUrl((Context) o);
    }



    public boolean openUrl(Context context) {
        if (DownloadComponents.get().downloads().tryOpen(context, url)) {
            return true;
        } else {
            return launchViewIntent(context);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. Any exception from
     * startActivity, such as no app handling the URL, sends the user to StoreLauncher, whose
     * result is returned.
     */
    public final boolean launchViewIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            StoreLauncher apmIdMode = new StoreLauncher(info, mode);
            return apmIdMode.openInStore(context);
        }

    }
}
