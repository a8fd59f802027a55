/*
 * Builds the fingerprint twice on one context and checks that both start with
 * FingerprintBuilder.cachedInfo, name the Android release and model, use only codes 32 to 126, and
 * still differ, so the change lies after the cached part.
 */
package app.identity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device string sent with requests: device facts, printable ASCII only, a fresh random tail. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintBuilderTest {

    @Test
    public void theFingerprintNamesTheDeviceAndChangesOnlyItsTail() {
        Context context = RuntimeEnvironment.getApplication();

        String first = FingerprintBuilder.buildFingerprint(context);
        String second = FingerprintBuilder.buildFingerprint(context);

        assertTrue(first, first.contains(Build.VERSION.RELEASE));
        assertTrue(first, first.contains(Build.MODEL));
        assertTrue(first, first.chars().allMatch(c -> c >= 32 && c <= 126));
        assertTrue(second.startsWith(FingerprintBuilder.cachedInfo));
        assertTrue(first.startsWith(FingerprintBuilder.cachedInfo));
        assertNotEquals(first, second);
    }
}
