/*
 * Checks the SDK start-up steps in SdkHelper. Building MainTabActivity runs start, which installs
 * AnalyticsHandler on Analytics and SplashHandler on LaunchOptimizer. sync reports to the channel
 * tracker only once, however often it is called. The once-only flags and static handlers are reset
 * by reflection first, so each test runs from a clean state despite earlier tests.
 */
package app.cache10;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.strings.AppSdk;
import app.core.common.sdk.splash.AnalyticsHandler;
import app.core.common.sdk.splash.SplashHandler;
import app.info.ChannelInfoProvider;
import painter.MainTabActivity;
import sdk.analytics.Analytics;
import sdk.api.core.LaunchOptimizer;

/** The SDK start-up steps the screens run: start starts the analytics and launch SDKs; sync reports once. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {

    /**
     * Sets a private field for the test. An AtomicBoolean field is set to false in place instead
     * of being replaced. Any other field is assigned the given value. A null target addresses a
     * static field.
     */
    private static void reset(Class<?> owner, Object target, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        if (field.getType() == AtomicBoolean.class) {
            ((AtomicBoolean) field.get(target)).set(false);
        } else {
            field.set(target, value);
        }
    }

    @Test
    public void mainTabsStartTheAnalyticsAndLaunchSdks() throws Exception {
        reset(SdkHelper.class, SdkHelper.INSTANCE, "startDone", null);
        reset(Analytics.class, null, "handler", null);
        reset(LaunchOptimizer.class, null, "handler", null);
        // Setting up the activity is what triggers start, so no SdkHelper method is called
        // directly.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // Start-up work posted to the main looper runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AnalyticsHandler.class, Analytics.getHandler());
        assertEquals(SplashHandler.class, LaunchOptimizer.getHandler());
    }

    @Test
    public void syncReportsTheSdkStateOnce() throws Exception {
        reset(SdkHelper.class, SdkHelper.INSTANCE, "syncDone", null);
        // AppSdk is initialised with zeros and nulls before the tracker is added, so sync has an
        // SDK state to report.
        AppSdk.init(RuntimeEnvironment.getApplication(), 0, null, false, null, 0, 0);
        List<Integer> events = new ArrayList<>();
        ChannelInfoProvider.getInstance().addTracker((int code, Bundle params) -> events.add(code));
        SdkHelper.sync();
        SdkHelper.sync();
        // The second sync is a no-op once syncDone is set.
        assertEquals(1, events.size());
    }
}
