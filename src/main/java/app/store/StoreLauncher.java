/*
 * Opens an app's store listing for a cached package entry, either through the static launchStore
 * or as a Callback2 whose call receives the Context. The callback path first starts the configured
 * analytics session, if there is one, and then launches. If the activity cannot be started, the
 * update goes to UpdateInstaller and its result is returned.
 */
package app.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.cache5.CachedPackageInfo;
import app.device.check.PackageHelper;
import app.update.core.AnalyticsSession;
import app.update.core.Callback2;
import app.push.notify.DownloadComponents;
import app.update.install.UpdateInstaller;

public class StoreLauncher implements Callback2 {
    public final CachedPackageInfo item;
    public String source;

    public StoreLauncher(CachedPackageInfo item, String source) {
        this.item = item;
        this.source = source;
    }

    /**
     * 打开Google Play商店中应用的详情页，失败时交给UpdateInstaller处理。
     */
    public static boolean launchStore(Context context, CachedPackageInfo item, String source) {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
        storeIntent.setData(Uri.parse(item.getStoreUri())); // 获取市场URI
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs a new task.
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 如果Google Play已安装，指定包名，优先用Play商店打开
        if (PackageHelper.isPackageInstalled(context, "com.android.vending")) {
            storeIntent.setPackage("com.android.vending");
        }

        // Any exception from startActivity, such as no app handling the URI, falls back to
        // UpdateInstaller.
        try {
            context.startActivity(storeIntent);
            return true;
        } catch (Exception ex) {
            UpdateInstaller updateInstaller = new UpdateInstaller(item, false, source);

            return updateInstaller.startUpdate(context);
        }
    }

    @Override
    public boolean call(Object arg) {
        // Throws ClassCastException if the argument is not a Context.
        return openInStore((Context) arg);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public boolean openInStore(Context context) {
        AnalyticsSession analyticsSession = DownloadComponents.getConfig().throttleConfig().getAnalyticsSession();
        if (analyticsSession != null){
            analyticsSession.start();
        }
        return launchStore(context, item, source);
    }


}
