/*
 * Extends the basic update notification with an expanded layout. The title, content and icon are
 * written into both a collapsed layout and a big-picture layout, and the big-picture layout also
 * shows the image passed in. The collapsed layout is used for the normal and heads-up content, and
 * the big one for the expanded view. The small icon comes straight from the download config.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.cache5.CachedPackageInfo;
import app.push.notify.DownloadComponents;
import update.core.PageResult;
import update.core.PermissionRequester;

@SuppressLint("LongLogTag")
public class BigPictureNotification extends BasicNotification {

    /**
     * May be null through this public constructor, in which case the expanded layout keeps its own
     * default image. NotificationHelper only builds this class when it has an image.
     */
    public final Bitmap bigPicture;

    public BigPictureNotification(long id, Bitmap icon, Bitmap image) {
        super(id, icon);
        this.bigPicture = image;
    }

    @Override
    public Notification buildNotification(Context ctx, CachedPackageInfo info) {
        RemoteViews smallView = new RemoteViews(ctx.getPackageName(), PageResult.nox_notification);
        // A separate RemoteViews is needed for the expanded layout. Each RemoteViews records its
        // own list of view actions, so every setter below is applied to both.
        RemoteViews bigView = new RemoteViews(ctx.getPackageName(), PageResult.nox_notification_big_picture);

        // 设置标题，文本
        smallView.setTextViewText(PermissionRequester.app_update_notification_title, info.title);
        smallView.setTextViewText(PermissionRequester.app_update_notification_content, info.content);

        // Both layouts use the same view ids for title, content and icon, so the same ids fill the
        // expanded view.
        bigView.setTextViewText(PermissionRequester.app_update_notification_title, info.title);
        bigView.setTextViewText(PermissionRequester.app_update_notification_content, info.content);

        // 设置图标
        Bitmap icon = loadIcon(ctx, info.packageName);
        if (icon != null) {
            smallView.setImageViewBitmap(PermissionRequester.app_update_notification_icon, icon);
            bigView.setImageViewBitmap(PermissionRequester.app_update_notification_icon, icon);
        }

        // 大图
        if (bigPicture != null) {
            // Only the expanded layout has the large-image view.
            bigView.setImageViewBitmap(PermissionRequester.app_update_notification_large_image, bigPicture);
        }

        // 构建通知
        Notification notification;

        // The API 26+ branch needs the "nox" channel id. The older branch builds the same
        // notification without one.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = new NotificationCompat.Builder(ctx, "nox")
                    .setAutoCancel(true)
                    .setCustomHeadsUpContentView(smallView)
                    .setContent(smallView)
                    .setSmallIcon(DownloadComponents.get().getConfig().getSmallIcon())
                    .setCustomBigContentView(bigView)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(ctx)
                    .setAutoCancel(true)
                    .setCustomHeadsUpContentView(smallView)
                    .setContent(smallView)
                    .setSmallIcon(DownloadComponents.get().getConfig().getSmallIcon())
                    .setCustomBigContentView(bigView)
                    .build();
        }

        // Also writes the expanded layout straight into the Notification's bigContentView field,
        // which exists from API 16 on.
        if (Build.VERSION.SDK_INT >= 16) {
            notification.bigContentView = bigView;
        }

        return notification;
    }

}
