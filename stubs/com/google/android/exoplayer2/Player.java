// Stand-in for ExoPlayer's Player interface (ExoPlayer is not on the class path).
package com.google.android.exoplayer2;

/** A player: play/pause, repeat, listeners for its state, release. */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    /** Told about state changes and errors; each method does nothing unless overridden. */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void setRepeatMode(int repeatMode);

    int getPlaybackState();

    /** Stops playback and drops back to the idle state; the player can be prepared again. */
    default void stop() {
        setPlayWhenReady(false);
    }

    void release();
}
