package app.push.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.cache5.CachedPackageInfo;
import app.guide.NotifyReceiver;
import app.notification.NotificationHelper;
import app.throttle.Throttle;
import app.update.core.ImageLoader;

/**
 * Guides the user to a pending update by a notification with the offer's icon; a tap installs,
 * opens the store, the deep link or the page, as the offer's kind says.
 */
public class ImageNotifier extends DelayedNotifier {

    public ImageNotifier(Context context, String reason) {
        super(context, reason);
    }

    /** Loads the icon through the provider's image loader, then posts; without an icon posts at once. */
    @Override
    public void show(final CachedPackageInfo info) {
        String uri = info.getIconUri(context);
        ImageLoader loader = DownloadComponents.getInstance().getBaseProvider().getProvider();
        if (TextUtils.isEmpty(uri) || loader == null) {
            post(info, null);
            return;
        }
        loader.load(context, uri, new ImageLoader.LoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                post(info, bitmap);
            }

            @Override
            public void onFailure(String result) {
                post(info, null);
            }
        });
    }

    public void post(CachedPackageInfo info, Bitmap icon) {
        long showId = System.currentTimeMillis();
        NotificationData data = new NotificationData();
        data.id = (int) (showId / 1000);
        data.source = reason;
        data.target = info;
        data.firstBitmap = icon;
        data.contentIntent = contentIntent(info, showId);
        data.deleteIntent = NotifyReceiver.createRnoPendingIntent(context, info, showId, reason);
        if (NotificationHelper.showNotification(context, data) && Throttle.getFirstShownTime(context, info) <= 0) {
            Throttle.markFirstShown(context, info);
        }
    }

    /** Store offers open the store, deep links and pages their link, others (APKs) install. */
    public PendingIntent contentIntent(CachedPackageInfo info, long showId) {
        if (info.isStoreKind()) {
            return NotifyReceiver.createGinPendingIntent(context, info, showId, reason);
        } else if (info.isDeepLink() || info.isWebView()) {
            return NotifyReceiver.createDpPendingIntent(context, info, showId, reason);
        } else if (info.isOther() || info.isFallback()) {
            return NotifyReceiver.createOinPendingIntent(context, info, showId, reason);
        }
        return NotifyReceiver.createInPendingIntent(context, info, showId, reason);
    }
}
