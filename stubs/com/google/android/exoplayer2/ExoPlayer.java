// Stand-in for ExoPlayer's ExoPlayer interface (ExoPlayer is not on the class path).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/** A player that is given its media as a {@link MediaSource}. */
public interface ExoPlayer extends Player {

    /** Loads the source, replacing whatever was loaded before. */
    void prepare(MediaSource mediaSource);
}
