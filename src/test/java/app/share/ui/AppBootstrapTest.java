/*
 * Each test first resets process-wide start-up state. It then marks consent with
 * FlatTableFive.confirm, or clears it with refresh, calls CameraApp.onCreate and checks
 * AppSdk.isInitialized. reset reaches the launched and initDone AtomicBoolean fields through
 * reflection and sets them back to false.
 */
package app.share.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ai.app.CameraApp;

import app.cache.strings.AppSdk;
import app.cache10.SdkHelper;
import app.info.ChannelInfoProvider;
import app.privacy.OneShotGuard;
import base.cache.strings.table.FlatTableFive;

/** The Application's start sets up the app SDK (AppSdk.init through AppBootstrap) once consent is given. */
@RunWith(RobolectricTestRunner.class)
public class AppBootstrapTest {

    /**
     * getDeclaredField looks only at the owner's own class, not its superclasses; the cast throws
     * if the field is not an AtomicBoolean.
     */
    private static void reset(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        ((AtomicBoolean) field.get(owner)).set(false);
    }

    @Before
    public void freshStart() throws Exception {
        // Process-wide guards and the SDK's provider stay between tests: start from a clean process.
        OneShotGuard.hasRun.set(false);
        reset(core.main.ui.ActivityLauncher.INSTANCE, "launched");
        reset(SdkHelper.INSTANCE, "initDone");
        // Replacing the static instance gives each test a new provider instead of the one earlier
        // tests used.
        ChannelInfoProvider.INSTANCE = new ChannelInfoProvider();
        // Even after initSdk, the consent test expects isInitialized to report false until
        // onCreate has run with consent.
        AppSdk.initSdk(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startWithConsentInitialisesTheAppSdk() {
        CameraApp app = (CameraApp) RuntimeEnvironment.getApplication();
        assertFalse(AppSdk.isInitialized());
        FlatTableFive.confirm();
        // onCreate is called by hand on the application Robolectric already created; the reset
        // guards are what let the start-up run again.
        app.onCreate();
        assertTrue(AppSdk.isInitialized());
    }

    @Test
    public void startWithoutConsentLeavesTheAppSdkOff() {
        CameraApp app = (CameraApp) RuntimeEnvironment.getApplication();
        // refresh stands for the no-consent state, in which onCreate must leave the SDK
        // uninitialised.
        FlatTableFive.refresh();
        app.onCreate();
        assertFalse(AppSdk.isInitialized());
    }
}
