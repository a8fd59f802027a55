package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import app.model.CreateResult;
import app.model.ShareInfoEntity;

/** The share card capture screen, opened for a result: it lays out the work's card and hands back the JPEG path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class SharePictureActivityTest {

    @Test
    public void capturesTheShareCardAndReturnsTheJpegPath() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File picture = new File(dir, "work.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File jpeg = new File(dir, "card.jpg");
        ShareInfoEntity info = new ShareInfoEntity(
                new CreateResult(0, "4", picture.getAbsolutePath(), picture.getAbsolutePath(), "a cat"), "painter", 0);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SharePictureActivity.Launcher.startActivityForResult(caller, 1003, info, false, false, jpeg.getAbsolutePath());
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        SharePictureActivity screen = Robolectric.buildActivity(SharePictureActivity.class, started.intent).setup().get();
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertEquals("a cat", ((TextView) screen.findViewById(R.id.vertical_description)).getText().toString());
        assertEquals("@ painter", ((TextView) screen.findViewById(R.id.vertical_authorTv)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(jpeg.getPath(), result.getStringExtra("intentKeyOutFilePath"));
        try (FileInputStream in = new FileInputStream(jpeg)) {
            assertTrue(in.read() == 0xFF && in.read() == 0xD8);
        }
    }

    @Test
    public void aMultipleShareWithoutPicturesReturnsNoPath() throws Exception {
        ShareInfoEntity info = new ShareInfoEntity(new CreateResult(0, "4", "", "", "a cat"), "painter", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePictureActivity.class)
                .putExtra("intentKeyIsMultiple", true).putExtra("intentKeyShareInfo", info)
                .putExtra("intentKeyOutFilePath", new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg").getAbsolutePath());
        SharePictureActivity screen = Robolectric.buildActivity(SharePictureActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(shadowOf(screen).getResultIntent().hasExtra("intentKeyOutFilePath"));
    }
}
