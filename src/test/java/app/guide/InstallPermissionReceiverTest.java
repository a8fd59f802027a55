package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.ai.app.CameraApp;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.push.notify.DownloadComponents;
import app.update.core.ActivityLauncher;
import app.update.core.launch.LaunchManager;
import testsupport.MainLooper;
import testsupport.UpdateServer;

/** The update broadcast that the app's start registers for: a checked offer becomes a notification whose tap opens the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class InstallPermissionReceiverTest {

    @Test
    public void updateBroadcastPostsTheOffersNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        String reply = "{\"code\":1,\"logId\":3,\"data\":{\"packageName\":\"" + pkg + "\",\"version\":999999,\"kind\":\"gp\","
                + "\"title\":\"New version\",\"content\":\"Faster start\",\"enabled\":true}}";
        HttpServer server = UpdateServer.start(() -> reply);
        try {
            // the update check that keeps the offer
            ActivityLauncher.launch(app, pkg, new app.push.notify.SyncTask(app), null, new LaunchManager.AdCallback(app));
            MainLooper.idleUntil(() -> LaunchManager.getInstance().getPayload(pkg) != null);
        } finally {
            UpdateServer.stop(server);
        }
        assertNotNull(LaunchManager.getInstance().getPayload(pkg));
        shadowOf(app).clearNextStartedActivities();

        // another package's offer is ignored
        app.sendBroadcast(new Intent("org.neptune.act.APUP").setPackage(pkg).putExtra("pkg", "com.other").putExtra("REQUEST_TYPE", "auto"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());

        app.sendBroadcast(new Intent("org.neptune.act.APUP").setPackage(pkg).putExtra("pkg", pkg).putExtra("REQUEST_TYPE", "auto"));
        MainLooper.idleUntil(() -> shadowOf(nm).size() > 0);
        Notification n = shadowOf(nm).getNotification(1110);
        assertNotNull(n);
        assertEquals(NotifyReceiver.ginAction(pkg), shadowOf(n.contentIntent).getSavedIntent().getAction());
        // not movable and no update dialog up: no prompt
        assertEquals(false, DownloadComponents.get().downloads().isActive());
        assertNull(shadowOf(app).getNextStartedActivity());

        // a tap on it reaches the app's receiver, which opens the store page of the package
        n.contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + pkg, shadowOf(app).getNextStartedActivity().getDataString());
    }
}
