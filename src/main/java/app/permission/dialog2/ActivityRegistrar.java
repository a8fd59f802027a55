package app.permission.dialog2;

import app.main.res.R;

/** String ids of the permission dialog's titles (format strings taking the permission's name). */
public final class ActivityRegistrar {
    public static final int permission_title = R.string.permission_title;
    public static final int permission_title_sub = R.string.permission_title_sub;

    private ActivityRegistrar() {
    }
}
