/*
 * Builds a custom-layout notification for an app update. The title and content of a
 * CachedPackageInfo go into a RemoteViews layout, along with an icon: the bitmap given to the
 * constructor if there is one, otherwise the installed app's icon. buildNotification takes the
 * small status-bar icon from the download config, falls back to the SDK default when none is set,
 * and assembles the result with NotificationCompat on the "nox" channel.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.common.PackageUtils;
import app.cache5.CachedPackageInfo;
import app.push.notify.DownloadComponents;
import update.core.ActivityTabbedBinding;
import update.core.PageResult;
import update.core.PermissionRequester;
import sdk.base.Engine.AppSdk;

@SuppressLint("LongLogTag")
public class BasicNotification implements ActivityTabbedBinding {

    /**
     * Starts at -2, but the constructor always overwrites it. getId reports it and the layout
     * never uses it.
     */
    public long id = -2;
    public final Bitmap largeIcon;

    public BasicNotification(long id, Bitmap icon) {
        this.id = id;
        this.largeIcon = icon;
    }

    /**
     * Prefers the preset bitmap. Otherwise it takes the app's drawable from PackageUtils, but only
     * when it is a BitmapDrawable. Any other drawable type, or a missing package, yields null, so
     * callers must handle a null icon.
     */
    public Bitmap loadIcon(Context ctx, String pkg) {
        if (largeIcon != null) {
            return largeIcon;
        }

        Bitmap icon = null;

        Drawable dr = PackageUtils.getAppIcon(ctx, pkg);
        if (dr != null && dr instanceof BitmapDrawable) {
            icon = ((BitmapDrawable) dr).getBitmap();
        }

        return icon;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Notification buildNotification(Context ctx, CachedPackageInfo info) {
        RemoteViews smallView = new RemoteViews(ctx.getPackageName(), PageResult.nox_notification);

        // 设置标题，文本
        smallView.setTextViewText(PermissionRequester.app_update_notification_title, info.title);
        smallView.setTextViewText(PermissionRequester.app_update_notification_content, info.content);

        // 设置图标
        Bitmap icon = loadIcon(ctx, info.packageName);
        // On a null icon the layout keeps whatever image it defines itself.
        if (icon != null) {
            smallView.setImageViewBitmap(PermissionRequester.app_update_notification_icon, icon);
        }

        // 构建通知
        int notificationIcon = DownloadComponents.get().getConfig().getSmallIcon();
        // 0 means the config has no icon resource set. A notification needs a valid small icon, so
        // the SDK default is used instead.
        if (notificationIcon == 0) {
            notificationIcon = AppSdk.getDefaultIcon();
        }

        Notification notification;

        // From API 26 a channel id is required. NotificationHelper creates the "nox" channel
        // before posting, and auto-cancel removes the notification once it is tapped.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = new NotificationCompat.Builder(ctx, "nox")
                .setAutoCancel(true)
                .setContent(smallView)
                .setSmallIcon(notificationIcon)
                .build();

        } else {
            // Before API 26 channels do not exist, so the channel-less builder is used with the
            // same settings.
            notification = new NotificationCompat.Builder(ctx)
                    .setAutoCancel(true)
                    .setContent(smallView)
                    .setSmallIcon(notificationIcon)
                    .build();
        }

        return notification;
    }

}
