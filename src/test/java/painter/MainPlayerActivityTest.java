/*
 * Drives the URL video screen end to end. open() builds a caller, starts the screen through
 * LAUNCHER with a Params title holding the URL, builds a real activity from the captured intent
 * and drains the main looper so the player can report its state. One test plays a local file URL
 * and checks the repeat mode and which of the video, loading and error views are shown. The other
 * passes an empty URL, which fails to load, and taps the error layout to retry.
 */
package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.RequestFilter.Model.Data.Params;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** URL video player: loops the clip once it is ready; a failed load shows the retry layout, and retry loads again. */
@RunWith(RobolectricTestRunner.class)
public class MainPlayerActivityTest {

    private static MainPlayerActivity open(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainPlayerActivity.LAUNCHER.startActivity(caller, new Params(new Params.Title(url, "caption")));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MainPlayerActivity player = Robolectric.buildActivity(MainPlayerActivity.class, intent).setup().get();
        // Player state changes arrive as main-looper messages; without this idle the screen would
        // still be showing loading.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void readyClipIsShownAndLooped() {
        MainPlayerActivity screen = open("file:///data/local/tmp/clip.mp4");
        SimpleExoPlayer player = (SimpleExoPlayer) screen.videoView.getPlayer();
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, screen.videoView.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        assertEquals(View.GONE, screen.errorLayout.getVisibility());
    }

    @Test
    public void failedLoadOffersRetry() {
        MainPlayerActivity screen = open("");
        assertEquals(View.VISIBLE, screen.errorLayout.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        // The click swaps the error layout for loading at once, before any looper work runs.
        screen.errorLayout.performClick();
        assertEquals(View.GONE, screen.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.loadingView.getVisibility());
        // Draining the looper lets the retried load of the same empty URL fail again, which brings
        // the error layout back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.errorLayout.getVisibility());
    }
}
