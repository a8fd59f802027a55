// Stand-in for ExoPlayer's DefaultExtractorsFactory (ExoPlayer is not on the class path).
package com.google.android.exoplayer2.extractor;

/** Picks the container readers for a media file; the stand-in has none. */
public class DefaultExtractorsFactory {
}
