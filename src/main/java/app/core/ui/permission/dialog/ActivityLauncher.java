package app.core.ui.permission.dialog;

import painter.R;

/** Transitions of the permission screen, handed on from R.anim. */
public final class ActivityLauncher {
    public static final int slide_in_from_bottom = R.anim.slide_in_from_bottom;
    public static final int slide_out_to_bottom = R.anim.slide_out_to_bottom;
    public static final int no_animation = R.anim.no_animation;

    private ActivityLauncher() {
    }
}
