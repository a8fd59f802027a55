// Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer is not on the class path).
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays nothing: it keeps the player's settings and reports the states a real player would go
 * through. Preparing a source with an address reports buffering and then ready; a source without
 * one reports an error. Reports are posted to the main thread, so a listener added right after
 * {@link #prepare} still hears them.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private int state = STATE_IDLE;
    private float volume = 1f;
    private boolean released;

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        Uri uri = mediaSource == null ? null : mediaSource.getUri();
        state = STATE_IDLE;
        handler.post(() -> setState(STATE_BUFFERING));
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            handler.post(() -> reportError(new ExoPlaybackException("no media address")));
        } else {
            handler.post(() -> setState(STATE_READY));
        }
    }

    private MediaItem mediaItem;

    /** Sets the media that {@link #prepare()} loads. */
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    /** Loads the media set by {@link #setMediaItem}. */
    public void prepare() {
        final MediaItem item = mediaItem;
        prepare(item == null ? null : new MediaSource() {
            @Override
            public Uri getUri() {
                return item.getUri();
            }
        });
    }

    /** Starts playback as soon as the media is ready. */
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void stop() {
        if (released) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        playWhenReady = false;
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    private void setState(int newState) {
        if (released) {
            return;
        }
        state = newState;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void reportError(ExoPlaybackException error) {
        if (released) {
            return;
        }
        state = STATE_IDLE;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerError(error);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (state != STATE_IDLE) {
            setState(state);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    /** 0 is silent, 1 is full volume. */
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void release() {
        released = true;
        state = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
