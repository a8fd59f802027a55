// Stand-in for ExoPlayer's MediaItem (ExoPlayer is not on the class path).
package com.google.android.exoplayer2;

import android.net.Uri;

/** One piece of media, known by its address. */
public final class MediaItem {

    private final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri == null ? null : Uri.parse(uri));
    }

    public Uri getUri() {
        return uri;
    }
}
