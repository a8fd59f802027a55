// Stand-in for ExoPlayer's ExoPlaybackException (ExoPlayer is not on the class path).
package com.google.android.exoplayer2;

/** A playback failure reported to {@link Player.EventListener#onPlayerError}. */
public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message) {
        super(message);
    }
}
