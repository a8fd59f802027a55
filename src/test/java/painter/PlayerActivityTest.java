/*
 * Starts the local video screen through its companion with a Video for a media content URI, builds
 * it from the captured intent and drains the looper. It checks that the player reached READY with
 * playWhenReady set. It then walks the activity through pause, stop and destroy and checks that
 * the view has dropped the player and the player is back in IDLE.
 */
package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.camera.ui.binding2.AdContainer;
import app.camerax.video.Video;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Local video player: plays the chosen video and lets go of the player when closed. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void playsTheVideoAndReleasesThePlayer() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Video video = new Video(5, 1, "Camera", 0, 0, Uri.parse("content://media/external/video/media/5"), 10, 1000);
        PlayerActivity.companion.start(caller, video);
        Intent open = shadowOf(caller).getNextStartedActivity();
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The player reference is kept here so its state can still be read after the view lets go
        // of it.
        Player player = ((AdContainer) controller.get().getBinding()).playerView.getPlayer();
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());

        controller.pause().stop().destroy();
        assertEquals(null, ((AdContainer) controller.get().getBinding()).playerView.getPlayer());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }
}
