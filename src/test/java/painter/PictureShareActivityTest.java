/*
 * Runs the capture screen under the CameraApp application. The test writes a 40×60 red PNG and
 * starts the screen for result 9 with that path, an int argument of 0 and a JPEG output path, then
 * builds the screen from the captured intent. The screen works asynchronously, so the test
 * advances the looper until it finishes. It then checks that the RESULT_OK intent carries the
 * output path under intentKeyOutFilePath and that the file begins with a JPEG marker.
 */
package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.ai.app.CameraApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The picture capture screen, opened by its launcher for a result: it hands back the JPEG path it wrote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class PictureShareActivityTest {

    @Test
    public void capturesThePictureAndReturnsTheJpegPath() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File picture = new File(dir, "work.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File jpeg = new File(dir, "share.jpg");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PictureShareActivity.Launcher.startActivityForResult(caller, 9, picture.getAbsolutePath(), 0, jpeg.getAbsolutePath());
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);

        PictureShareActivity screen = Robolectric.buildActivity(PictureShareActivity.class, started.intent).setup().get();
        // At most 200 rounds, each giving 100 ms of looper time plus a 20 ms real sleep so
        // background work can post back; that is about 4 s of wall time before giving up.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(jpeg.getPath(), result.getStringExtra("intentKeyOutFilePath"));
        try (FileInputStream in = new FileInputStream(jpeg)) {
            // JPEG files start with the bytes 0xFF 0xD8, so this shows the output was encoded as
            // JPEG and not copied from the PNG.
            assertTrue(in.read() == 0xFF && in.read() == 0xD8);
        }
    }
}
