/*
 * Registers a name lookup with ServiceFetcher that returns one Binder for t1.named and null for
 * any other name. Robolectric is set to answer a bindService for BinderService with that service's
 * own onBind result. The first getBinder starts the bind. Once the main looper has run the
 * connection callback, later calls must return the named binder, and an unknown name gives null.
 */
package app.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import painter.BinderService;

/** The binder locator hands out the binder registered under a name, through the bound BinderService. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFetcherTest {

    @Test
    public void namedBinderComesFromTheBoundService() {
        Application app = RuntimeEnvironment.getApplication();
        final Binder named = new Binder();
        ServiceFetcher.registerLookup((context, name) -> "t1.named".equals(name) ? named : null);
        // The system binds BinderService: its onBind result reaches the fetcher's connection.
        IBinder served = Robolectric.buildService(BinderService.class).create().get().onBind(new Intent());
        // Tells the shadow application which binder to hand over when BinderService's component is
        // bound.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BinderService.class), served);

        // This first call's result is not checked; it starts the binding, which completes only
        // when the main looper is idled.
        ServiceFetcher.getBinder(app, "t1.named");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(named, ServiceFetcher.getBinder(app, "t1.named"));
        // Repeating the call checks that the binder is still handed out after the first time.
        assertSame(named, ServiceFetcher.getBinder(app, "t1.named"));
        assertNull(ServiceFetcher.getBinder(app, "t1.unknown"));
    }
}
