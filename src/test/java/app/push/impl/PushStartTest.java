package app.push.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.login.LoginListenerHolder;
import app.cache.strings.AppSdk;
import app.core.sdk.PushSdk;
import app.feature.core.bridge.HostBridge;
import app.notify.client.core.PushManager;
import app.notify.client.core.message.NotifyHandler;
import app.widget.holder.AppContextHolder;
import ext.host.impl.BridgeInstaller;
import painter.WebViewActivity;

/** Push start-up after consent, a pushed notification, and a tapped push opening its page. */
@RunWith(RobolectricTestRunner.class)
public class PushStartTest {

    private static final String LINK = "xapplink://deeplink.example/h5page?extra_url=https%3A%2F%2Fexample.org";

    /** Consent given: the Application's consent-gated start-up runs, push with it. */
    private static Application agree() {
        Application app = RuntimeEnvironment.getApplication();
        // Push registers only with an initialised SDK (PushBootstrap's check).
        AppSdk.init(app, 100331, "", false, "", 0, 0);
        core.main.ui.ActivityLauncher.INSTANCE.launch(app);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start-up itself opened
        }
        return app;
    }

    /** The push client's start (also run by the start-up above once the SDK is initialised). */
    private static NotifyHandler startPush() {
        PushBootstrap.INSTANCE.start();
        NotifyHandler handler = PushManager.getHandler();
        assertNotNull("push handler registered", handler);
        return handler;
    }

    private static List<Intent> started(Application app) {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            out.add(i);
        }
        return out;
    }

    @Test
    public void consentStartsPush() {
        agree();
        assertNotNull("event receiver registered", AppContextHolder.getTracker());
        assertTrue(BridgeInstaller.INSTANCE.bridge instanceof HostBridge);
        assertNotNull("login listener set", LoginListenerHolder.getListener());
        assertTrue("push SDK started", PushSdk.getInstance(RuntimeEnvironment.getApplication()).started);
    }

    @Test
    public void pushIsShownOnItsChannel() {
        Application app = agree();
        Notification shown = startPush().onMessage(app, 0, "Hello", LINK, true, "{}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = nm.getNotificationChannel("_push");
        assertNotNull("channel created", channel);
        assertEquals(app.getString(2131887001), channel.getName().toString());
        assertEquals(shown, shadowOf(nm).getNotification(2131689472));
        assertEquals("_push", shown.getChannelId());
        assertEquals(2131689472, shown.getSmallIcon().getResId());
    }

    @Test
    public void tappedPushOpensItsPage() throws Exception {
        Application app = agree();
        NotifyHandler handler = startPush();
        // A tapped push notification goes to the push client, and a deep link through the router to its mapped page.
        Notification shown = handler.onMessage(app, 0, "t", LINK, true, "{}");
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = started(app);
        Intent page = null;
        for (Intent i : started) {
            if (i.getComponent() != null && WebViewActivity.class.getName().equals(i.getComponent().getClassName())) {
                page = i;
            }
        }
        assertNotNull(started.toString(), page);
        assertEquals("https://example.org", page.getStringExtra("extra_url"));
        assertEquals("deeplink_push", page.getStringExtra("form_source"));

        // Any other link opens in the in-app web page with the push's title.
        handler.onClick(new Intent().putExtra("title", "t").putExtra("url", "https://example.org/a").putExtra("external", false));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/a", web.getStringExtra("extra_url"));
        assertEquals("t", web.getStringExtra("extra_title"));
    }
}
