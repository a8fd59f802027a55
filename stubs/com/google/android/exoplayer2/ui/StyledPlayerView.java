// Stand-in for ExoPlayer's StyledPlayerView (ExoPlayer is not on the class path).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The newer player view; here the same plain black frame as {@link PlayerView}. */
public class StyledPlayerView extends PlayerView {

    public StyledPlayerView(Context context) {
        super(context);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
