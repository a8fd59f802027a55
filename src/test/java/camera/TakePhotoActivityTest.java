/*
 * Drives the camera screen twice through Robolectric: first with the camera permission refused,
 * then with it granted beforehand. launch goes through the screen's Launcher from a plain caller
 * activity and returns the intent recorded on the caller, so both runs start from the same intent
 * the app would send.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Take photo: the camera screen needs the camera grant; a refusal closes it, a grant keeps the preview open. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {

    private static Intent launch() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TakePhotoActivity.Launcher.start(caller, 3);
        // Launcher.start only records the start on the caller's shadow, so the screen under test
        // is built by hand from the returned intent.
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void cameraGrantDecidesWhetherTheScreenStays() {
        Intent open = launch();
        assertEquals(TakePhotoActivity.class.getName(), open.getComponent().getClassName());
        TakePhotoActivity refused = Robolectric.buildActivity(TakePhotoActivity.class, open).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        assertEquals(10, asked.requestCode);
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // The refusal is delivered under the same code 10 the screen asked with, together with the
        // permissions it asked for.
        refused.onRequestPermissionsResult(10, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());

        // The grant is made on the application before the second screen is built, so that screen
        // finds the permission already held and no request is recorded on it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity granted = Robolectric.buildActivity(TakePhotoActivity.class, launch()).setup().get();
        // Idling runs anything the screen posted during setup before the checks read its state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(granted).getLastRequestedPermission());
        assertFalse(granted.isFinishing());
    }
}
