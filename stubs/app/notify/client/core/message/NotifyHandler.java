// Stand-in for the push client's message handler (app.notify.client.core.message, outside push client).
package app.notify.client.core.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.notification2.Payload;

/**
 * Shows an arriving push as a notification made from the app's payload, and hands a tapped push to
 * the app's callback. The push transport itself is not rebuilt: a message arrives through onMessage.
 */
public class NotifyHandler {
    public static final String ACTION_CLICK = "app.notify.client.CLICK";

    public Notification onMessage(Context context, int source, String title, String url,
                                  boolean isExternalUrl, String jsonData) {
        NotifyCallback callback = AdState.getCallback();
        if (callback == null) {
            return null;
        }
        Payload payload = callback.createPayload(source);
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26 && payload.channel != null) {
            nm.createNotificationChannel(payload.channel);
            builder = new Notification.Builder(context, payload.channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent click = new Intent(ACTION_CLICK).setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("url", url)
                .putExtra("external", isExternalUrl).putExtra("data", jsonData);
        Notification n = builder.setSmallIcon(payload.icon).setContentTitle(title)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, payload.id, click,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        nm.notify(payload.id, n);
        return n;
    }

    /** A tapped push: its click intent as built by onMessage. */
    public void onClick(Intent click) {
        NotifyCallback callback = AdState.getCallback();
        if (callback != null) {
            callback.onResult(click.getStringExtra("title"), click.getStringExtra("url"),
                    click.getBooleanExtra("external", false), click.getStringExtra("data"));
        }
    }
}
