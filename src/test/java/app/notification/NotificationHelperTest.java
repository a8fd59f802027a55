/*
 * Posts an update-offer notification twice through NotificationHelper, first without an image and
 * then with one. Both posts must succeed and use id 1110 on the "nox" channel, which the helper
 * creates. Only the second post gets an expanded picture view, and it replaces the first, so
 * exactly one notification remains.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache5.CachedPackageInfo;
import app.push.notify.NotificationData;

/** NotificationHelper.showNotification: a basic notification, or a big-picture one when there is an image. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void postsABasicOrABigPictureNotificationOnTheUpdateChannel() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CachedPackageInfo offer = new CachedPackageInfo();
        offer.packageName = context.getPackageName();
        offer.title = "New version";
        offer.content = "Faster start";
        NotificationData data = new NotificationData();
        data.id = 4;
        data.source = "push";
        data.target = offer;

        assertTrue(NotificationHelper.showNotification(context, data));
        // The notification is looked up under 1110, not under data.id 4.
        Notification basic = shadowOf(nm).getNotification(1110);
        assertNotNull(basic);
        assertEquals("nox", basic.getChannelId());
        // A plain post has no expanded layout; the expanded layout appears only after secondBitmap
        // is set below.
        assertNull(basic.bigContentView);
        assertNotNull(nm.getNotificationChannel("nox"));

        data.secondBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertTrue(NotificationHelper.showNotification(context, data));
        Notification big = shadowOf(nm).getNotification(1110);
        assertNotNull(big.bigContentView);
        // The same id is reused, so the second post replaces the first and the manager holds a
        // single notification.
        assertEquals(1, shadowOf(nm).size());
    }
}
