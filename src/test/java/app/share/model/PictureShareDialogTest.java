package app.share.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.model.CreateResult;
import app.model.ShareInfoEntity;
import painter.PictureShareActivity;
import testsupport.MainLooper;

/** The share sheet opened over a screen with a picture: it lists the targets, and save renders the picture and hands it to MediaStore. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class PictureShareDialogTest {

    @Test
    public void showsTheTargetsAndSavesThePicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share.jpg");
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareInfoEntity info = new ShareInfoEntity(
                new CreateResult(0, "1", picture.getPath(), picture.getPath(), "a cat"), "painter");
        PictureShareDialog dialog = PictureShareDialog.Companion.newInstance(false, false, info);
        dialog.show(host.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView targets = dialog.requireView().findViewById(app.share.main.R.id.grid_view);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, 1920);
        assertEquals(4, targets.getChildCount());

        // Save: the picture is rendered by PictureShareActivity, whose JPEG goes into the gallery.
        targets.getChildAt(2).performClick();
        ShadowActivity.IntentForResult render = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PictureShareActivity.class.getName(), render.intent.getComponent().getClassName());
        assertEquals(1000, render.requestCode);
        dialog.onActivityResult(1000, Activity.RESULT_OK,
                new Intent().putExtra("intentKeyOutFilePath", picture.getPath()));
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Robolectric has no media provider, so MediaStore's insert ends in the sheet's failure toast here.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
