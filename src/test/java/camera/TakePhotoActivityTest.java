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

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.camerax.video.MediaStoreHelperTest;
import app.camerax.video.Photo;

/** Take photo: the camera screen needs the camera grant; a refusal closes it, a grant keeps the preview open. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {

    private static Intent launch() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TakePhotoActivity.Launcher.start(caller, 3);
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
        refused.onRequestPermissionsResult(10, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity granted = Robolectric.buildActivity(TakePhotoActivity.class, launch()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(granted).getLastRequestedPermission());
        assertFalse(granted.isFinishing());
    }

    @Test
    public void capturedPictureGoesToTheEditor() throws Exception {
        MediaStoreHelperTest.FakeMediaStore store = MediaStoreHelperTest.FakeMediaStore.install();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/1"), new FileOutputStream(file));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class, launch()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View preview = activity.findViewById(app.camera.ui.IdRes2.preview);

        activity.findViewById(app.camera.ui.IdRes2.image_capture_button).performClick();
        Intent edit = null;
        for (long end = System.currentTimeMillis() + 5000; edit == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            edit = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        Photo photo = edit.getParcelableExtra("Photo");
        assertEquals(Uri.parse("content://media/external/images/media/1"), photo.getUri());
        assertTrue(edit.getBooleanExtra("IsTakePhoto", false));
        assertEquals("image/jpeg", store.rows.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));
        Bitmap picture = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(preview.getWidth(), picture.getWidth());
        assertEquals(preview.getHeight(), picture.getHeight());
        int pixel = picture.getPixel(0, 0);
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(Color.GRAY)) <= 2
                && Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
        assertTrue(activity.isFinishing());
    }
}
