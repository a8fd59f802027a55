/*
 * Plays the one video passed in the launch intent through an ExoPlayer shown in a
 * StyledPlayerView. Companion.start puts the Video into the intent, and initViews reads it back,
 * builds and starts a player and attaches it to the view. The lifecycle overrides pause and resume
 * the view in onPause/onResume on API 23 and below, or in onStart/onStop above it, and onDestroy
 * releases the player.
 */
package painter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import runtime.jvm.internal.NullChecks;

import app.camera.ui.binding2.AdContainer;
import app.camerax.video.Video;
import app.base.ui.BaseBindingActivity;

public final class PlayerActivity extends BaseBindingActivity<AdContainer> {

    /**
     * Shared instance through which callers launch this activity; the marker constructor simply
     * delegates to the no-argument one.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        NullChecks.checkNotNullParameter(event, "event");
        // Key events go to the player view first; the activity's default dispatch runs only when
        // the view returns false, so a key the player consumes never reaches it.
        return ((AdContainer) getBinding()).playerView.dispatchKeyEvent(event) ||
                super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player built in initViews belongs to this activity. Stop and release it here, then
        // detach it so the view keeps no released player.
        Player player = ((AdContainer)getBinding()).playerView.getPlayer();
        if (player != null) {
            player.stop();
            player.release();
        }
        ((AdContainer)getBinding()).playerView.setPlayer(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only one of the two pause points is active per device: here on API 23 and below,
        // otherwise onStop.
        if (Build.VERSION.SDK_INT <= 23) {
            ((AdContainer) getBinding()).playerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides the API 23 and below case, newer releases also resume the view here while it has
        // no player attached, on top of the call already made in onStart.
        if ((Build.VERSION.SDK_INT <= 23 || ((AdContainer) getBinding()).playerView.getPlayer() == null)) {
            ((AdContainer) getBinding()).playerView.onResume();
        }
    }

    // Above API 23 the player view follows onStart/onStop instead of onResume/onPause
    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > 23) {
            ((AdContainer) getBinding()).playerView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 23) {
            ((AdContainer) getBinding()).playerView.onPause();
        }
    }

    @Override
    public void initViews(AdContainer binding, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(binding, "binding");
        // The extra is read under the same "Video" key that Companion.start writes; checkNotNull
        // stops the activity when it was started without one.
        Video video = getIntent().getParcelableExtra("Video");
        NullChecks.checkNotNull(video);

        StyledPlayerView playerView = binding.playerView;
        playerView.requestFocus();

        // Each activity instance builds its own player, which is set up and started before it is
        // attached to the view at the end of this method.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
        player.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(video.getUri()));
        player.prepare();
        player.play();

        Unit adConfig = Unit.INSTANCE;

        playerView.setPlayer(player);
    }

    @Override
    public AdContainer createBinding(LayoutInflater layoutInflater) {
        NullChecks.checkNotNullParameter(layoutInflater, "inflater");
        // A null result from inflate fails here with the given expression text, before the base
        // class gets a binding.
        AdContainer inflate = AdContainer.inflate(layoutInflater);
        NullChecks.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Puts the video under the key "Video" that initViews reads back.
         */
        public final void start(Context context, Video video) {
            NullChecks.checkNotNullParameter(context, "context");
            NullChecks.checkNotNullParameter(video, "video");
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("Video", video);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
