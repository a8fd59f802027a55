/*
 * Checks the order of checks on the third-party login screen. setUp registers the application with
 * AppContextHolder. open() starts the screen for result 5001 from a caller, builds it from the
 * captured intent and drains the looper; tap() clicks a view and drains again. A login tap before
 * the agreement box is ticked shows a dialog and creates no login handler. After ticking, a
 * missing app gives not_install_app. With the package installed, the sign-in ends in a
 * wx_login_fail toast with no loading dialog, the screen still open and nobody logged in.
 */
package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ai.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.login.VipStatusManager;
import app.widget.holder.AppContextHolder;

/** WeChat login: agreement first, WeChat must be installed, a failed sign-in keeps the screen. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginActivityTest {

    @Before
    public void setUp() {
        // what the push start-up (AppInitializer.initAll, not compiled yet) does for the app
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    /** Opens the login screen the way the order page does (request 5001). */
    private static ThirdLoginActivity open() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThirdLoginActivity.startActivityForResult(caller, "test", null, 5001);
        ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        // Registers the package name the installed-app check looks for, so the login tap gets past
        // not_install_app.
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void tap(ThirdLoginActivity login, int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedWeChatSignInKeepsTheScreenOpenAndNobodyLoggedIn() {
        installWeChat();
        ThirdLoginActivity login = open();

        // The agreement box must be ticked first; otherwise the login tap only shows the agreement
        // dialog.
        tap(login, R.id.iv_select_status);
        tap(login, R.id.wechat_login);

        assertEquals(login.getString(R.string.wx_login_fail), ShadowToast.getTextOfLatestToast());
        assertNull(login.loadingDialog);
        assertFalse(login.isFinishing());
        assertFalse(VipStatusManager.isLoggedIn());
    }

    @Test
    public void loginAsksForTheAgreementThenForWeChat() {
        ThirdLoginActivity login = open();

        tap(login, R.id.wechat_login);
        // The agreement dialog stops the login before any toast is shown or any loginManager
        // exists.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(login.loginManager);

        tap(login, R.id.iv_select_status);
        tap(login, R.id.wechat_login);
        assertEquals(login.getString(R.string.not_install_app), ShadowToast.getTextOfLatestToast());
        assertNull(login.loginManager);
    }
}
