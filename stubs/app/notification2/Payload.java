// Stand-in for the push client's notification payload (app.notification2.Payload, outside push client).
package app.notification2;

import android.app.NotificationChannel;

/** How the push client posts a message: notification id, small icon and channel. */
public class Payload {
    public int id;
    public int icon;
    public String channelId;
    public NotificationChannel channel;
}
