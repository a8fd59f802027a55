package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.account.login.VipStatusManager;
import app.widget.holder.AppContextHolder;

/** The VIP order page: the member header sends a non-VIP user to login, a VIP stays. */
@RunWith(RobolectricTestRunner.class)
public class VipOrderActivityTest {

    @Before
    public void setUp() {
        // what the push start-up (AppInitializer.initAll, not compiled yet) does for the app
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        VipStatusManager.setVipOverride(false);
    }

    private static VipOrderActivity open() {
        VipOrderActivity page = Robolectric.buildActivity(VipOrderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The click throttle keeps the last click of an earlier test, on a clock that each test starts again.
        app.ad.dialog.ClickThrottle.lastClickTime = 0;
        return page;
    }

    @Test
    public void aNonVipUserIsOfferedMembershipAndSentToLogin() {
        VipOrderActivity page = open();

        TextView name = page.findViewById(R.id.tv_user_name);
        assertEquals(page.getString(R.string.vip_openning), name.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_expire_time).getVisibility());

        page.findViewById(R.id.layout_user_info).performClick();
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ThirdLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(5001, login.requestCode);
    }

    @Test
    public void aVipUserIsNotSentToLogin() {
        VipStatusManager.setVipOverride(true);
        VipOrderActivity page = open();

        page.findViewById(R.id.layout_user_info).performClick();

        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }
}
