package app.ui.model;

/** The footer row that a paged list shows below its items (ActivityRegistrar draws it). */
public final class PermissionCallback {
}
