package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import app.camera.ui.binding2.CameraActivityBinding;
import app.editor.option.MediaType2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Camera screen: binds the camera once allowed, records in video mode and opens the media browser. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void refusedPermissionsCloseTheScreen() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(CameraActivity.RequestPermissionId, asked.requestCode);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordsInVideoModeAndOpensTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CameraActivityBinding binding = activity.getBinding();
        // The camera here reports no zoom range, so the zoom slider is hidden.
        assertEquals(View.GONE, binding.slider.getVisibility());

        binding.spinnerRatio.getOnItemSelectedListener().onItemSelected(binding.spinnerRatio, null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaType2.VIDEO, activity.mode);
        binding.videoCaptureButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a camera device the recording starts and ends at once in its error path.
        assertEquals(activity.getString(app.camera.R.string.nc_camerax_start_capture), binding.videoCaptureButton.getText().toString());
        assertTrue(binding.videoCaptureButton.isEnabled());

        // The gallery button ignores taps within 800 ms of the last one, counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        binding.galleryButton.performClick();
        assertEquals(MediaBrowserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
