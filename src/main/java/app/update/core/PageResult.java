package app.update.core;

/** Layout ids of the update dialog and toast. */
public class PageResult {
    public static final int nox_dialog = app.R.layout.nox_dialog;
    public static final int nox_az_toast = app.R.layout.nox_az_toast;
}
