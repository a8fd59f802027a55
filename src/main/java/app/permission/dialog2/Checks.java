package app.permission.dialog2;

import app.main.res.R;

/** Layout ids used by the permission dialog. */
public final class Checks {
    public static final int permission_item_dialog = R.layout.permission_item_dialog;

    private Checks() {
    }
}
