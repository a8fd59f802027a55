package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ad.dialog.ClickThrottle;
import app.core.ui.permission.dialog.PermissionRequester;
import app.ui.common.prefs.PrefsUtils;
import app.ui.permission.request.dialog.ActivityResolver;
import app.widget.holder.AppContextHolder;

/** The permission host: a preset group of permissions, RESULT_OK or 9001, two prompts a day. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private static final int AUDIO = 5;
    private static final int CAMERA_AND_STORAGE = 1;
    private static final String[] ALL = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Application app;
    private Activity caller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // what the push start-up (AppInitializer.initAll, not compiled yet) does for the app
        AppContextHolder.init(app);
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Launches the host as callers do and starts the activity it asked for. */
    private PermissionActivity launch(int type) {
        PermissionActivity.launchForResult(caller, type, "test", true);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(9000, started.requestCode);
        PermissionActivity host = Robolectric.buildActivity(PermissionActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static Fragment fragment(PermissionActivity host, String tag) {
        return host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void grantedAudioFinishesWithResultOk() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        PermissionActivity host = launch(AUDIO);

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }

    @Test
    public void aRefusedPromptGives9001() {
        PermissionActivity host = launch(AUDIO);
        PermissionRequester.RequestFragment prompt =
                (PermissionRequester.RequestFragment) fragment(host, "PermissionRequester");
        assertNotNull(prompt);

        prompt.onRequestPermissionsResult(4201, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(host.isFinishing());
        assertEquals(9001, shadowOf(host).getResultCode());
    }

    @Test
    public void onlyTwoPromptsADayThenTheExplanationUntilTheWindowEnds() {
        long now = System.currentTimeMillis();
        PrefsUtils.putLong("req_permission", app, "request_time", now);
        PrefsUtils.putInt("req_permission", app, "show_count", 2);

        PermissionActivity third = launch(AUDIO);
        assertNotNull(fragment(third, "permissionItemDialog"));
        assertNull(fragment(third, "PermissionRequester"));

        PrefsUtils.putLong("req_permission", app, "request_time", now - DAY - 1000);
        PermissionActivity nextDay = launch(AUDIO);
        assertNotNull(fragment(nextDay, "PermissionRequester"));
        assertNull(fragment(nextDay, "permissionItemDialog"));
        assertEquals(1, PrefsUtils.getInt("req_permission", app, "show_count", 0));
    }

    /** Camera and storage both missing: the list dialog, one row each. */
    private View listDialog(PermissionActivity host) {
        ClickThrottle.lastClickTime = 0;
        ActivityResolver list = (ActivityResolver) fragment(host, "PermissionListDialog");
        LinearLayout rows = list.getView().findViewById(R.id.layout_permission_list);
        assertEquals(2, rows.getChildCount());
        return list.getView();
    }

    @Test
    public void listDialogDoneWithEverythingGrantedGivesResultOk() {
        PermissionActivity host = launch(CAMERA_AND_STORAGE);
        View dialog = listDialog(host);
        shadowOf(app).grantPermissions(ALL);

        dialog.findViewById(R.id.tv_done_btn).performClick();

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }

    @Test
    public void listDialogDoneWithARefusalAndExitGive9001() {
        PermissionActivity host = launch(CAMERA_AND_STORAGE);
        listDialog(host).findViewById(R.id.tv_done_btn).performClick();
        assertTrue(host.isFinishing());
        assertEquals(9001, shadowOf(host).getResultCode());

        PermissionActivity again = launch(CAMERA_AND_STORAGE);
        listDialog(again).findViewById(R.id.tv_exit_btn).performClick();
        assertTrue(again.isFinishing());
        assertEquals(9001, shadowOf(again).getResultCode());
    }

    @Test
    public void backFromSettingsWithEverythingGrantedGivesResultOk() {
        PermissionActivity host = launch(CAMERA_AND_STORAGE);
        listDialog(host);
        shadowOf(app).grantPermissions(ALL);

        host.onActivityResult(1100, Activity.RESULT_CANCELED, null);

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
