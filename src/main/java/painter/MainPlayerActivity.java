/*
 * Plays a looping video described by the Params passed in the launching intent, showing a loading
 * animation until the player is ready and an error layout with a retry handler when playback
 * fails. onCreate finds the views, then reads the extra and calls setupPlayer, which creates a
 * SimpleExoPlayer only when the view has none and hands the URL to playVideo. playVideo prepares
 * the media and installs a listener that switches between loading, video and error views. Playback
 * is paused and resumed in onPause/onResume up to API 23 and in onStart/onStop above it, and
 * onDestroy releases the player. A static sound flag, shared by every instance, drives the menu
 * icon and the volume.
 */
package painter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.RequestFilter.Activities.BaseActivity;
import app.RequestFilter.Model.Data.Params;
import app.ui.carousel.SpanHelper;

public final class MainPlayerActivity extends BaseActivity {
    /**
     * Single shared launcher, so callers start this screen without building the intent themselves.
     */
    public static final Launcher LAUNCHER = new Launcher();
    /**
     * Static, so the mute choice outlives this activity and carries over to the next instance in
     * the same process.
     */
    public static boolean soundOn = true;

    public AnimatedIconView loadingView;
    public View errorLayout;

    public PlayerView videoView;
    public Params params;
    private Player.EventListener playerListener;

    public static final class Launcher {
        public final void startActivity(Context context, Params params) {
            Intent intent = new Intent(context, MainPlayerActivity.class);
            // The key must match the one initData reads back, or params ends up null and nothing
            // plays.
            intent.putExtra("extra_data", params);
            context.startActivity(intent);
        }
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_player;
    }

    @Override
    public int getThemeId() {
        return R.style.AppTheme_Toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_player;
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);

        // Views must be looked up first, because initData reaches setupPlayer, which dereferences
        // videoView.
        initViews();
        initData();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The player lives on the view, so it is read back from there and released once the
        // activity is gone.
        Player player = videoView.getPlayer();
        if (player != null)
            player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below, playback is tied to the resumed state; newer versions use
        // onStart/onStop instead, keeping video running while the activity is visible but not
        // focused, as in multi-window.
        if (Util.SDK_INT <= 23) {
            videoView.onPause();
            Player player = videoView.getPlayer();
            // Only a SimpleExoPlayer exposes setPlayWhenReady here; any other player type is left
            // untouched.
            SimpleExoPlayer exoPlayer = (player instanceof SimpleExoPlayer) ? (SimpleExoPlayer) player : null;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT <= 23) {
            videoView.onResume();
            Player player = videoView.getPlayer();
            SimpleExoPlayer exoPlayer = (player instanceof SimpleExoPlayer) ? (SimpleExoPlayer) player : null;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mirror of the onPause/onResume pair for API 24 and up, so exactly one pair of callbacks
        // drives playback on any device.
        if (Util.SDK_INT > 23) {
            videoView.onResume();
            Player player = videoView.getPlayer();
            SimpleExoPlayer exoPlayer = (player instanceof SimpleExoPlayer) ? (SimpleExoPlayer) player : null;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            videoView.onPause();
            Player player = videoView.getPlayer();
            SimpleExoPlayer exoPlayer = (player instanceof SimpleExoPlayer) ? (SimpleExoPlayer) player : null;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.stopAnimation();
        }
        // Checked separately so the view is hidden even if stopping the animation is the only part
        // skipped.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // The same id is looked up in setupPlayer, so the icon toggled here and the one set at
        // player creation stay in step.
        if (item.getItemId() == 2131363863) {
            boolean newState = !soundOn;
            soundOn = newState;
            updateVolume(item);
            return true;
        }
        return false;
    }

    public final void updateVolume(MenuItem item) {
        // Example: with soundOn true the icon shows volume-up and the volume becomes 0.6; after a
        // toggle it shows volume-off and 0.0.
        item.setIcon(soundOn ? R.drawable.ic_volume_up : R.drawable.ic_volume_off);
        Player player = videoView.getPlayer();
        SimpleExoPlayer exoPlayer = (player instanceof SimpleExoPlayer) ? (SimpleExoPlayer) player : null;
        if (exoPlayer != null) {
            exoPlayer.setVolume(soundOn ? 0.6f : 0.0f);
        }
    }

    public final void setupPlayer() {
        if (params != null) {
            CharSequence videoUrl = params.getTitle().getVideoUrl();
            // Nothing to play when both the url and the subtitle are empty
            if ((videoUrl == null || videoUrl.length() == 0)
                    && params.getTitle().getSubtitle().length() == 0) {
                return;
            }
            // A player is created only once per view; later calls reuse it and just prepare new
            // media.
            if (videoView.getPlayer() == null) {
                SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
                videoView.setPlayer(player);
                videoView.setUseController(false);
                player.setPlayWhenReady(true);
                // REPEAT_MODE_ONE loops the single item, so the video restarts without extra
                // handling.
                player.setRepeatMode(Player.REPEAT_MODE_ONE);

                // If the menu has not been created yet the item is null and the volume is not set
                // here.
                MenuItem item = findMenuItem(2131363863);
                if (item != null) {
                    updateVolume(item);
                }
            }

            // Example: an empty subtitle with a null URL returns early above, but a non-empty
            // subtitle with a null URL still creates the player and then skips playback here.
            String url = params.getTitle().getVideoUrl();
            if (url != null) {
                playVideo(url);
            }
        }
    }

    public final void initViews() {
        videoView = findViewById(R.id.video_view);
        loadingView = findViewById(R.id.loading_view);
        errorLayout = findViewById(R.id.error_layout);

        TextView errorView = findViewById(R.id.error_view_retry);

        // The retry handler is attached to the whole error layout, not only to the retry text.
        SpanHelper.instance.setClickHandler(errorLayout, new RetryClickListener());
    }

    public final void initData() {
        // Anything other than a Params under this key leaves params null, and setupPlayer then
        // does nothing.
        Object item = getIntent().getSerializableExtra("extra_data");
        this.params = item instanceof Params ? (Params) item : null;
        setupPlayer();
    }

    public final void showLoading() {
        AnimatedIconView loading = loadingView;
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
            loading.setRepeatCount(-1);
            loading.setRepeatMode(1);
            // Both the image folder and the JSON are asset paths and must exist under assets for
            // the animation to load.
            loading.setImageAssetsFolder("lottie/guide_picture_loading/images");
            loading.setAnimation("lottie/guide_picture_loading/data.json");
            loading.playAnimation();
        }
    }

    public final void playVideo(String path) {
        Uri parse = Uri.parse(path);
        // The user agent is built from the package name and sent with each media request.
        DataSource.Factory factory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
        ExtractorMediaSource ms =  new ExtractorMediaSource(parse, factory, new DefaultExtractorsFactory(), null, null);

        Player player = videoView.getPlayer();

        // When the view holds no ExoPlayer, nothing is prepared and no loading animation is shown.
        ExoPlayer exoPlayer = ((player instanceof ExoPlayer) ? (ExoPlayer) (player) : (ExoPlayer) null);
        if (exoPlayer != null) {
            showLoading();
            exoPlayer.prepare(ms);
            if (playerListener != null) {
                // The previous listener is removed first so repeated retries do not stack
                // listeners that all react to one event.
                exoPlayer.removeListener(playerListener);
            }
            playerListener = new Player.EventListener() {
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // Shows the retry layout; playback resumes only when the user taps it.
                    errorLayout.setVisibility(View.VISIBLE);
                    hideLoading();
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Only READY reveals the video; buffering and ended states leave the views as
                    // they are.
                    if (playbackState == Player.STATE_READY) {
                        videoView.setVisibility(View.VISIBLE);
                        hideLoading();
                    }
                }
            };
            exoPlayer.addListener(playerListener);
        }
    }

    // Hides the error layout and starts playback again
    final class RetryClickListener extends Lambda implements Function1 {
        /**
         * Called with the clicked view; returns Unit.INSTANCE because it is used as a Kotlin
         * one-argument function.
         */
        @Override public Object invoke(Object view) {
            onRetryClick(((View) view));
            return Unit.INSTANCE;
        }

        private void onRetryClick(View v) {
            // Hidden before the null check, so a tap always dismisses the error layout even when
            // there is nothing to replay.
            errorLayout.setVisibility(View.GONE);
            if (params == null) return;
            String path = params.getTitle().getVideoUrl();
            if (path != null) {
                playVideo(path);
            }
        }

        RetryClickListener() {
            // Passes the function's arity, one argument, to the Kotlin Lambda base.
            super(1);
        }
    }
}
