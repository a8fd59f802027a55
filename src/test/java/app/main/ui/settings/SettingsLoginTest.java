package app.main.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.ai.app.CameraApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.account.login.VipStatusManager;
import app.camera.ui.IdRes2;
import app.widget.holder.AppContextHolder;
import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.SignIn;

/** Settings' account rows: a stored sign-in passes the login gate (logout and delete-account shown); logout clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class SettingsLoginTest {
    private BackEndServer server;
    private Context held;

    @Before
    public void start() throws Exception {
        server = BackEnd.start();
        // The app's start holds its own Application; logout clears the record on the screen's.
        held = AppContextHolder.context;
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        app.ad.dialog.ClickThrottle.lastClickTime = 0;
    }

    @After
    public void stop() throws Exception {
        SignIn.clear();
        AppContextHolder.context = held;
        BackEnd.stop(server);
    }

    @Test
    public void aStoredSignInPassesTheGateAndLogoutClearsIt() {
        SignIn.store("u1", "t1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment settings = SettingsFragment.Companion.newInstance(false, "Settings", "test");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        TextView account = settings.getView().findViewById(2131363750);
        View withdraw = settings.getView().findViewById(2131363233);
        assertEquals(activity.getString(2131887030), account.getText().toString());
        assertEquals(View.VISIBLE, withdraw.getVisibility());

        account.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LogoutAccountBottomDialogFragment");
        dialog.getView().findViewById(IdRes2.tvLogout).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(VipStatusManager.isLoggedIn());
        assertEquals(activity.getString(2131887029), account.getText().toString());
        assertEquals(View.GONE, withdraw.getVisibility());
    }
}
