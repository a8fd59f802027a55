/*
 * Writes a small PNG to the cache, starts the preview screen through its launcher with a Photo
 * that points at that file, and builds the screen from the captured intent. The image loads
 * asynchronously, so the test pumps the main looper until the image view has a drawable or five
 * seconds have passed. It then requires that a drawable arrived.
 */
package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import app.camera.ui.binding2.ActivityPhotoPreviewBinding;
import app.camerax.video.Photo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photo preview: the screen shows the chosen photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @Test
    public void showsThePhoto() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 6×6 encoded PNG, so the loader has something it can decode; file.length()
            // later passes the actual encoded size to the Photo.
            Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPreviewActivity.launcher.start(caller, new Photo(1, 1, "Camera", 0, 0, Uri.fromFile(file), file.length()));
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), open.getComponent().getClassName());
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, open).setup().get();
        ImageView photo = ((ActivityPhotoPreviewBinding) preview.getBinding()).ivPhoto;
        // This is a wall-clock deadline: the load may finish off the main thread, so one idle
        // could run before the result is posted.
        long end = System.currentTimeMillis() + 5000;
        while (photo.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(photo.getDrawable());
    }
}
