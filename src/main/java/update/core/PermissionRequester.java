/*
 * Mirrors resource ids under this package, one field per id with the same name as its source
 * field. The view ids come from app.update.core.PermissionRequester and the string ids from app.R.
 */
package update.core;

/** View ids of the update notifications (the numbers app.update.core.PermissionRequester holds). */
public final class PermissionRequester {
    /**
     * These four values are read from app.update.core.PermissionRequester, not from app.R, so they
     * follow that class.
     */
    public static final int app_update_notification_title = app.update.core.PermissionRequester.app_update_notification_title;
    public static final int app_update_notification_content = app.update.core.PermissionRequester.app_update_notification_content;
    public static final int app_update_notification_icon = app.update.core.PermissionRequester.app_update_notification_icon;
    public static final int app_update_notification_large_image = app.update.core.PermissionRequester.app_update_notification_large_image;
    /** Texts of the unknown-source install guide. */
    public static final int nox_guide_text_content = app.R.string.nox_guide_text_content;
    /**
     * The title and summary strings of the guide's switch row, taken from app.R.string.
     */
    public static final int app_update_guide_switch_title = app.R.string.app_update_guide_switch_title;
    public static final int app_update_guide_switch_summary = app.R.string.app_update_guide_switch_summary;
}
