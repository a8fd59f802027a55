// Stand-in for ExoPlayer's MediaSource (ExoPlayer is not on the class path).
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Media a player can load. */
public interface MediaSource {

    /** Where the media is read from. */
    Uri getUri();
}
