/*
 * Writes a real 40x30 PNG, serves it through Robolectric's content resolver under a media URI, and
 * opens the sticker page fragment for a Photo with that URI. The test then creates and binds the
 * first sticker row by hand through the adapter and clicks it after advancing the clock. It checks
 * that one StickerView was added to the page's image view and that the row's item is checked.
 */
package app.camerax.sticker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.camerax.video.Photo;
import editor.feature.sticker.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sticker overlay: picking a sticker lays it over the photo and marks its row. */
@RunWith(RobolectricTestRunner.class)
public class StickerOverlayTest {

    @Test
    public void pickedStickerIsLaidOverThePhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "sticker-photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri source = Uri.parse("content://media/external/images/media/41");
        // The supplier opens a new stream on each request, so the page can read the image more
        // than once.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(source, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        // Id 41 matches the URI's last segment; the size is the PNG's real byte length.
        Photo photo = new Photo(41, 3, "Camera", 0, 0, source, file.length());
        PermissionCallback page = PermissionCallback.Companion.newInstance(photo);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.getBinding().recyclerView;
        PermissionCallback$1 adapter = (PermissionCallback$1) list.getAdapter();
        // Creating and binding the holder directly means no layout pass is needed to get a row.
        PermissionCallback.DownloadTask row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        // Rows ignore taps within 800 ms of the last one, counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row.itemView.performClick();

        assertEquals(1, page.getStickers().size());
        StickerView sticker = page.getStickers().get(0);
        assertEquals(1, sticker.getStickerId());
        // The sticker view must be a child of the binding's image view.
        assertTrue(page.getBinding().image.indexOfChild(sticker) >= 0);
        // The clicked row's item is marked as checked.
        assertTrue(adapter.items.get(0).isChecked());
    }
}
