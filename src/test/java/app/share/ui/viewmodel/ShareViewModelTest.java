/*
 * Runs the start check on a fresh view model each time and waits for its result. Between checks
 * the test switches the consent kept by FlatTableFive, so the result is shown to follow the
 * consent in both directions.
 */
package app.share.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import base.cache.strings.table.FlatTableFive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start check: the splash's ShareViewModel reports 2 while consent is still needed, 1 once it was given. */
@RunWith(RobolectricTestRunner.class)
public class ShareViewModelTest {

    /**
     * checkAppInstalled posts its result asynchronously, so the main looper is idled for up to 5 s
     * of wall time. It returns null if nothing arrived, and the assertEquals calls then report a
     * mismatch.
     */
    private static Integer check() {
        ShareViewModel model = new ShareViewModel();
        model.checkAppInstalled(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 5000;
        while (model.getResult().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return model.getResult().getValue();
    }

    @Test
    public void resultFollowsTheConsent() {
        assertEquals(Integer.valueOf(2), check());
        FlatTableFive.confirm();
        assertEquals(Integer.valueOf(1), check());
        // After refresh the answer goes back to 2, so each new check reads the current consent
        // rather than one fixed by the earlier confirm.
        FlatTableFive.refresh();
        assertEquals(Integer.valueOf(2), check());
    }
}
