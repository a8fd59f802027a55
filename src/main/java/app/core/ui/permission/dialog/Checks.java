package app.core.ui.permission.dialog;

import painter.R;

/** Layouts of the permission screen, handed on from R.layout. */
public final class Checks {
    public static final int activity_empty = R.layout.activity_empty;

    private Checks() {
    }
}
