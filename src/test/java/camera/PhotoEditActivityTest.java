package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.camera.ui.IdRes2;
import app.camerax.video.MediaStoreHelperTest.FakeMediaStore;
import app.camerax.video.Photo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Edit photo: the editor opens the chosen tool on the photo; "complete" saves the edited picture and closes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    @Test
    public void completingSavesTheEditedPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore store = FakeMediaStore.install();
        File file = new File(context.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri source = store.add(file, 3, "Camera");
        Photo photo = new Photo(1, 3, "Camera", 0, 0, source, file.length());
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(source, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        File saved = new File(context.getCacheDir(), "media2");
        shadowOf(context.getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/2"), new FileOutputStream(saved));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditActivity.Companion.start(caller, photo, 2, false);
        Intent open = shadowOf(caller).getNextStartedActivity();
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("EditFragment") != null);

        // The button ignores taps closer than 800 ms to the clock start; the host clock starts near zero.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        editor.findViewById(IdRes2.btn_complete).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (!editor.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, store.rows.size());
        assertEquals("image/png", store.rows.get(1).getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(saved.length() > 0);
        assertTrue(editor.isFinishing());
    }

    /** A taken photo the sticker page cannot read gives nothing to save: the photo stays in the store. */
    @Test
    public void aFailedSaveKeepsTheTakenPhoto() {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore store = FakeMediaStore.install();
        Uri source = store.add(new File(context.getCacheDir(), "unreadable.jpg"), 3, "Camera");
        Photo photo = new Photo(1, 3, "Camera", 0, 0, source, 0);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditActivity.Companion.start(caller, photo, 1, true);
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        editor.findViewById(IdRes2.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());
        assertEquals(java.util.Collections.emptyList(), shadowOf(context.getContentResolver()).getDeletedUris());
    }
}
