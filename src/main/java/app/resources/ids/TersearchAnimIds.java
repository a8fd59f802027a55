/*
 * Holds copies of the two R.anim ids, used for the fade in and fade out of a window.
 */
package app.resources.ids;

import com.mellaria.hkgptcts.R;

/**
 * Animation resources of the web helpers.
 */
public final class TersearchAnimIds {

    private TersearchAnimIds() {
    }

    public static final int tersearch_window_fade_in = R.anim.tersearch_window_fade_in;
    public static final int tersearch_window_fade_out = R.anim.tersearch_window_fade_out;
}
