/*
 * Writes a small PNG into the activity's cache, loads it through GlideImageLoader into an
 * ImageView and polls until a drawable appears. It then finishes the activity and checks that a
 * second load leaves a new view empty.
 */
package app.image.glide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** The ad screens' picture loader: shows a picture in a live screen, leaves a closed one alone. */
@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    @Test
    public void picturesLoadOnlyIntoLiveScreens() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        File file = new File(activity.getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap; PNG is lossless, so the quality value 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(activity);
        // Fixed 8 by 8 layout params give the view a size before any layout pass, which Glide can
        // take as the target size.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));

        GlideImageLoader.getInstance().loadImage(activity, file.getAbsolutePath(), view);
        // The load finishes on other threads, so the loop idles the main looper in 20 ms steps for
        // up to 10 seconds; the assert below fails if no drawable has arrived by then.
        long end = System.currentTimeMillis() + 10000;
        while (view.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(view.getDrawable());

        activity.finish();
        ImageView closed = new ImageView(activity);
        GlideImageLoader.getInstance().loadImage(activity, file.getAbsolutePath(), closed);
        // A single idle is enough here, because nothing is expected to arrive.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(closed.getDrawable());
    }
}
