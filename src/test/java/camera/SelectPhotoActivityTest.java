/*
 * Puts one 4×4 PNG into the fake media store and grants read-storage permission. It then builds
 * the picker from the intent its start helper produced. Once the photo list is found and laid out,
 * a tap on its only row must start the editor with edit type 2 and that photo, and the picker must
 * finish.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.camerax.video.MediaStoreHelperTest.FakeMediaStore;
import app.camerax.video.Photo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pick photo: the picker lists the album photos; a tap opens the editor with that photo and edit type. */
@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {

    /**
     * Searches the view tree in pre-order and returns the first RecyclerView found, or null when
     * the tree has none.
     */
    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tappingAPhotoOpensTheEditor() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        store.add(file, 3, "Camera");
        // The permission is granted before the picker is built, so it is already held when the
        // picker is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectPhotoActivity.Companion.start(caller, 2);
        Intent open = shadowOf(caller).getNextStartedActivity();
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, open).setup().get();
        // The list has no known id here, so it is found by searching from the window's decor view.
        RecyclerView list = findList(picker.getWindow().getDecorView());
        long end = System.currentTimeMillis() + 5000;
        // Each pass idles the looper, then measures and lays the list out at 1080×1920 so row
        // views get created. It stops once the adapter is set and a row exists, or after 5 s.
        while ((list.getAdapter() == null || list.getChildCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("edit_type", 0));
        // The picked photo's id is expected to equal the store's row count, 1, as the only row
        // added.
        assertEquals(store.rows.size(), ((Photo) edit.getParcelableExtra("Photo")).getId());
        // Opening the editor also finishes the picker.
        assertTrue(picker.isFinishing());
    }
}
