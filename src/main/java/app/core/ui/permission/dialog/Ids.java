package app.core.ui.permission.dialog;

import painter.R;

/** Views of the permission screen, handed on from R.id. */
public final class Ids {
    public static final int fragment_container = R.id.fragment_container;

    private Ids() {
    }
}
