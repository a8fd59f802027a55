/*
 * Checks the phone login screen's input rules before any network request. askForCode clears
 * recorded toasts, types a number, taps the get-code button and drains the looper, so each
 * assertion sees only that attempt's toast. A ten-digit number and an eleven-digit one that starts
 * with 2 are both refused with num_error, which leaves the screen in its phone stage with no
 * request running and no loading dialog. A five-digit code is refused with error_code and leaves
 * the shared loginManager unchanged.
 */
package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.widget.holder.AppContextHolder;
import app.login.core.LoginHandler;
import app.RequestFilter.common.PurchaseFlowKt;

/** Phone login: only a full mainland number asks for a code, only a six-digit code is checked. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    @Before
    public void setUp() {
        // what the push start-up (AppInitializer.initAll, not compiled yet) does for the app
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    private static void askForCode(PhoneLoginActivity login, String number) {
        ShadowToast.reset();
        login.phoneInput.setText(number);
        login.getCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void badNumbersAndShortCodesAreRefusedBeforeAnyRequest() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        String numError = login.getString(PurchaseFlowKt.num_error);

        // Without the spaces this has 10 digits, one short; the next number has 11 digits but
        // begins with 2.
        askForCode(login, "138 0013 800");
        assertEquals(numError, ShadowToast.getTextOfLatestToast());
        askForCode(login, "238 0013 8000");
        assertEquals(numError, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isRequesting);
        assertTrue(login.isPhoneStage);
        assertNull(login.loadingDialog);

        LoginHandler before = PhoneLoginActivity.loginManager;
        login.verifyCode("12345");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(PurchaseFlowKt.error_code), ShadowToast.getTextOfLatestToast());
        // The same reference before and after shows that the short code neither created nor
        // replaced a login handler.
        assertEquals(before, PhoneLoginActivity.loginManager);
        assertFalse(login.isFinishing());
    }
}
