/*
 * Checks update-notification broadcasts end to end. A PendingIntent built by NotifyReceiver is
 * unwrapped through its Robolectric shadow to the Intent it would fire, and that Intent goes
 * straight into handleIntent as if the system had delivered it. Started activities are then read
 * from the application shadow's queue, so each test asserts what a tap opens, or that nothing was
 * started at all.
 */
package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache5.CachedPackageInfo;

/** Update notifications: the broadcast PendingIntents and what a tap on them does. */
@RunWith(RobolectricTestRunner.class)
public class NotifyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a Google Play offer for one fixed package, new on each call, so the foreign intent
     * below carries the same payload as the broadcasts built here.
     */
    private CachedPackageInfo offer() {
        CachedPackageInfo info = new CachedPackageInfo();
        info.packageName = "com.example.target";
        info.kind = CachedPackageInfo.KIND_GOOGLE_PLAY;
        return info;
    }

    @Test
    public void storeNotificationTapOpensTheStorePage() {
        // The 7L and "auto" arguments are only passed through; the assert below checks that the
        // broadcast is addressed to this app's own package.
        PendingIntent pi = NotifyReceiver.createGinPendingIntent(app, offer(), 7L, "auto");
        Intent broadcast = shadowOf(pi).getSavedIntent();
        assertEquals(app.getPackageName(), broadcast.getPackage());

        new NotifyReceiver().handleIntent(app, broadcast);

        Intent store = shadowOf(app).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.target", store.getDataString());
    }

    @Test
    public void otherActionsOpenNothing() {
        NotifyReceiver receiver = new NotifyReceiver();
        // the cancel action only reports
        receiver.handleIntent(app, shadowOf(NotifyReceiver.createRnoPendingIntent(app, offer(), 1L, "auto")).getSavedIntent());
        // an action of another package, an intent without payload, and no action at all are ignored
        Intent foreign = new Intent(NotifyReceiver.ginAction("com.other"));
        // applyTo copies the offer into the foreign intent, so it differs from a gin broadcast of
        // this app only in the package inside its action.
        offer().applyTo(foreign);
        receiver.handleIntent(app, foreign);
        receiver.handleIntent(app, new Intent(NotifyReceiver.ginAction(app.getPackageName())));
        receiver.handleIntent(app, new Intent());
        receiver.handleIntent(app, null);
        // One null check covers all five calls because started activities queue up, so a start
        // caused by any of them would be returned here.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
