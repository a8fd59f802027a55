/*
 * Sets up a device with adb on, NFC, a stale trusted clock and no camera id, runs
 * EnvironmentDetector.detect, and waits on a latch for the callback's flag array. Flags are read
 * by index, and each assert message names the flag at that index.
 */
package app.envcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.location.wifi.TrustedTime;

/** Risk checks: EnvironmentDetector.detect reports its flags by position. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentDetectorTest {

    @After
    public void tearDown() {
        // cachedNtpMillis sits on the TrustedTime singleton, so it is cleared before the next
        // test.
        TrustedTime.getSingleton().cachedNtpMillis = 0;
    }

    @Test
    public void detectReportsAdbNfcClockSkewAndNoCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // adb_enabled = 1 sets the debug flag at index 7.
        Settings.Global.putInt(app.getContentResolver(), "adb_enabled", 1);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.nfc", true);
        // The feature is declared but no camera id exists: no camera.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        // The trusted time is ten minutes behind the device clock, which sets the time-lag flag at
        // index 10.
        TrustedTime.getSingleton().cachedNtpMillis = System.currentTimeMillis() - 10 * 60_000L;

        AtomicReference<Boolean[]> flags = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The callback may run on another thread: the AtomicReference carries the array back and
        // the latch marks it done.
        new EnvironmentDetector(null).detect(app, result -> {
            flags.set(result);
            done.countDown();
        });
        // Waits ten seconds at most; a missed callback fails here and does not hang the test.
        assertTrue(done.await(10, TimeUnit.SECONDS));

        Boolean[] f = flags.get();
        // detect reports fourteen flags in all.
        assertEquals(14, f.length);
        assertFalse("hasCamera", f[4]);
        assertTrue("hasNfc", f[6]);
        assertTrue("isDebugMode", f[7]);
        assertTrue("isTimeLag", f[10]);
        assertFalse("isWifiDebug", f[13]);
    }
}
