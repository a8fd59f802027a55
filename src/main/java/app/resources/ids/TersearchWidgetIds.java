/*
 * Copies five R.id values so that code building the web permission dialog can find its root
 * layout, title, description and cancel and confirm views.
 */
package app.resources.ids;

import com.mellaria.hkgptcts.R;

/**
 * View ids of the web permission dialog.
 */
public final class TersearchWidgetIds {

    private TersearchWidgetIds() {
    }

    public static final int search_web_permission_layout = R.id.search_web_permission_layout;
    public static final int search_web_permission_title = R.id.search_web_permission_title;
    public static final int search_web_permission_desc = R.id.search_web_permission_desc;
    public static final int search_web_permission_cancel = R.id.search_web_permission_cancel;
    public static final int search_web_permission_confirm = R.id.search_web_permission_confirm;
}
