/*
 * Posts update notifications. showNotification asks the config whether it may notify, makes sure
 * the "nox" channel exists on API 26+, and takes a cached strategy from the config or builds one.
 * It then logs an analytics event, builds the notification, attaches the content and delete
 * intents, and posts it under an id from a rotating queue. The queue is static state:
 * nextNotificationId cycles through it and cancelAll cancels every id in it.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.LinkedList;

import app.apk.AnalyticsBundles;
import app.apk.EventLogger;
import app.cache5.CachedPackageInfo;
import app.push.notify.DownloadComponents;
import app.push.notify.NotificationData;
import update.core.ActivityTabbedBinding;
import app.update.core.AnalyticsSession;

public class NotificationHelper {

    /**
     * Pool of ids to post under. With a single entry, every notification reuses the same id and so
     * replaces the one shown before.
     */
    public static final int[] notificationIds = new int[] {
            1110
    };

    // Notification ids are handed out in rotation
    public static final LinkedList<Integer> notificationQueue = new LinkedList<>();

    static {
        // Fills the queue in array order, so it is non-empty before any method runs.
        for (int it : notificationIds) {
            notificationQueue.addLast(it);
        }
    }

    /**
     * Returns false without posting when the config refuses, and true once the notification has
     * been handed to the manager.
     */
    public static boolean showNotification(Context ctx, NotificationData data) {
        if (!DownloadComponents.get().getConfig().canNotify(ctx, data)) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when it is absent. An existing channel, and any settings
            // the user changed on it, stays untouched.
            if (nm != null && nm.getNotificationChannel("nox") == null) {
                nm.createNotificationChannel(new NotificationChannel("nox", "nox", NotificationManager.IMPORTANCE_HIGH));
            }
        }

        ActivityTabbedBinding strategy = DownloadComponents.get().getConfig().getCachedNotification(data);
        if (strategy == null) {
            // A missing second bitmap gives a BasicNotification; otherwise a
            // BigPictureNotification with that bitmap as its picture.
            strategy = createStrategy(ctx, data.firstBitmap, data.secondBitmap, data.id);
        }
        // The event carries the strategy's id and the data's source, and it is logged before the
        // notification is built or posted.
        EventLogger.log(67305333,
                AnalyticsBundles.buildEvent(strategy.getId(), data.source, "notify"), true);

        Notification notification = strategy.buildNotification(ctx, data.target);
        // The strategies set no intents, so the tap and dismiss intents from the data are attached
        // to the built notification here.
        notification.contentIntent = data.contentIntent;
        notification.deleteIntent = data.deleteIntent;

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = nextNotificationId();
        // Cancels whatever is showing under this id first, so the new notification is posted fresh
        // rather than as an update of the old one.
        nm.cancel(id);
        nm.notify(id, notification);

        AnalyticsSession session = DownloadComponents.get().getConfig().getSession();
        if (session != null) {
            // The session is optional. When present, it is flushed after posting, which sends the
            // event logged above.
            session.flush();
        }
        return true;
    }

    public static void cancelAll(Context ctx, CachedPackageInfo info) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels each id in the pool, whether or not anything is showing under it.
        for (int it : notificationQueue) {
            nm.cancel(it);
        }
    }

    /**
     * Takes the head id and puts it back at the tail, so ids [a, b] come out a, b, a, b. With the
     * single id 1110, every call returns 1110.
     */
    public static int nextNotificationId() {
        if (notificationQueue.isEmpty()) {
            throw new IllegalStateException("impossible");
        }

        int id = notificationQueue.poll();
        notificationQueue.addLast(id);

        return id;
    }

    /**
     * Picks the layout only from whether an image is present, so a null icon is allowed in both
     * cases.
     */
    public static ActivityTabbedBinding createStrategy(Context ctx, Bitmap icon, Bitmap image, long id) {
        if (image == null) {
            return new BasicNotification(id, icon);
        } else {
            return new BigPictureNotification(id, icon, image);
        }
    }

}
