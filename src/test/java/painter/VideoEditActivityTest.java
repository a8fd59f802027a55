package painter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.camerax.video.Video;
import app.videoedit.filter.VideoEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Video edit: the adjust page exports the video to a new file and opens it in the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    @Test
    public void adjustPageExportsToANewFileAndPlaysIt() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        byte[] bytes = new byte[70_000];
        bytes[5] = 9;
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(bytes);
        }
        Video video = new Video(3, 1, "Camera", 0, 0, Uri.fromFile(source), bytes.length, 1000);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoEditActivity.companion.start(caller, video);
        Intent open = shadowOf(caller).getNextStartedActivity();
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class, open).setup().get();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());

        VideoEditActivity.onEnhanceSelected(video, activity, options, 1);
        shadowOf(Looper.getMainLooper()).idle();
        VideoEditFragment page = (VideoEditFragment) activity.getSupportFragmentManager().findFragmentByTag("EditFragment");
        // The save button ignores taps within 800 ms of the last one, counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.getBinding().saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        Uri exported = ((Video) play.getParcelableExtra("Video")).getUri();
        assertNotEquals(video.getUri(), exported);
        assertArrayEquals(bytes, Files.readAllBytes(new File(exported.getPath()).toPath()));
    }

    /** A video that can no longer be read: saving fails, and the progress dialog, which the user cannot close, goes away. */
    @Test
    public void aFailedExportClosesTheProgressDialog() {
        Uri missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4"));
        Video video = new Video(3, 1, "Camera", 0, 0, missing, 70_000, 1000);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoEditActivity.companion.start(caller, video);
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        VideoEditActivity.onEnhanceSelected(video, activity, ShadowDialog.getLatestDialog(), 1);
        shadowOf(Looper.getMainLooper()).idle();
        VideoEditFragment page = (VideoEditFragment) activity.getSupportFragmentManager().findFragmentByTag("EditFragment");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.getBinding().saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse("the progress dialog is still up", ShadowDialog.getLatestDialog().isShowing());
    }
}
