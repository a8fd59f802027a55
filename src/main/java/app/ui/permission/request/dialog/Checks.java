package app.ui.permission.request.dialog;

import painter.R;

/** Layouts of the permission list dialog, handed on from R.layout. */
public final class Checks {
    public static final int permission_list_dialog = R.layout.permission_list_dialog;
    public static final int permission_list_item = R.layout.permission_list_item;

    private Checks() {
    }
}
