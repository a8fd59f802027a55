package app.update.core;

/** Drawable ids of the update dialog. */
public class PermissionsActivity {
    public static final int nox_dialog_bg = app.R.drawable.nox_dialog_bg;
}
