package app.push.notify;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/** What one update notification shows and where its taps go. */
public class NotificationData {
    public int id;
    public String source;
    public app.cache5.CachedPackageInfo target;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;
}
