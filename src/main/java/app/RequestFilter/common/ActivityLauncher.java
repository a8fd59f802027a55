package app.RequestFilter.common;

import painter.R;

/**
 * Drawables of the phone sign-in screen, handed on from R.drawable.
 */
public final class ActivityLauncher {
    /** Send-code button while it cannot be pressed. */
    public static final int get_code_normal = R.drawable.get_code_normal;
    /** Send-code button while it can be pressed. */
    public static final int get_code_press = R.drawable.get_code_press;

    private ActivityLauncher() {
    }
}
