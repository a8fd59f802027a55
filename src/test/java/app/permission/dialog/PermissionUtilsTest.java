/*
 * Checks PermissionUtils.requestPermissions with callbacks that record "granted" with their
 * arguments or "denied". Each request's time is kept in the "wallpaper_file" preferences under
 * "wallpaper_" plus the permission name. Already granted permissions go straight to the granted
 * callback with no dialog. A first request shows a PermissionRequestDialog, stores its time and
 * calls neither callback yet. If any requested permission already has a stored time of now, the
 * request is denied without a dialog, and the other permission gets no time stored.
 */
package app.permission.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.camera.ui.prefs.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A new activity before each test. Each test also gets a new instance, so the events list
        // starts empty.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void request(String... permissions) {
        PermissionUtils.INSTANCE.requestPermissions(activity, permissions,
                (list, all) -> { events.add("granted " + list + " " + all); return Unit.INSTANCE; },
                () -> { events.add("denied"); return Unit.INSTANCE; });
    }

    private long askedAt(String permission) {
        // A default of 0 means no request time was stored for that permission.
        return PrefsUtil.getLong("wallpaper_file", activity, "wallpaper_" + permission, 0);
    }

    @Test
    public void grantedPermissionsAreReportedAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);

        request(CAMERA);

        // With everything granted, the granted callback gets a null list and true, and no dialog
        // is shown.
        assertEquals(List.of("granted null true"), events);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstRequestShowsTheExplanationAndStartsTheWindow() {
        request(CAMERA);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionRequestDialog);
        assertTrue(askedAt(CAMERA) > 0);
        assertTrue(events.isEmpty());
    }

    @Test
    public void aPermissionAskedWithinADayIsDeniedWithoutRecordingTheOthers() {
        // Only storage gets a stored time. Camera has none, so the denial comes from the storage
        // entry alone.
        PrefsUtil.putLong("wallpaper_file", activity, "wallpaper_" + STORAGE, System.currentTimeMillis());

        request(CAMERA, STORAGE);

        assertEquals(List.of("denied"), events);
        assertNull(ShadowDialog.getLatestDialog());
        // Camera still reads 0, so the early denial stored nothing for the other permission.
        assertEquals(0, askedAt(CAMERA));
    }
}
