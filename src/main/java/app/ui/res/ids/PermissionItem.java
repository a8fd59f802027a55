package app.ui.res.ids;

import app.main.res.R;

/**
 * Layout ids used by the popup notification builder.
 */
public final class PermissionItem {
    public static final int notification_default_head_up = R.layout.notification_default_head_up;

    private PermissionItem() {
    }
}
