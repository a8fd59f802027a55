package app.feature.core.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user properties the hook exports: signed in and VIP, both off for a visitor. */
@RunWith(RobolectricTestRunner.class)
public class AuthCheckHookTest {

    @Test
    public void aVisitorIsExportedAsNotSignedInAndNotVip() {
        Bundle bundle = new Bundle();
        AuthCheckHook.INSTANCE.populateBundle(bundle);
        assertTrue(bundle.containsKey("auth_check_status_b"));
        assertFalse(bundle.getBoolean("auth_check_status_b", true));
        assertFalse(bundle.getBoolean("VIPUser_b", true));
    }
}
