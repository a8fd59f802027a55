/*
 * Mirrors three layout ids of app.R under this package. Each field holds the same number as its
 * app.R namesake.
 */
package update.core;

/** Layout ids of the update notifications. */
public final class PageResult {
    public static final int nox_notification = app.R.layout.nox_notification;
    public static final int nox_notification_big_picture = app.R.layout.nox_notification_big_picture;
    public static final int nox_unknown_source_guide = app.R.layout.nox_unknown_source_guide;
}
