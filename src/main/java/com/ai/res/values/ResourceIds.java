/*
 * Repeats the toolbar view ids from painter.R so the toolbar code finds its views under these
 * names.
 */
package com.ai.res.values;

import painter.R;

/** View ids of the toolbar layout. */
public final class ResourceIds {
    public static final int toolbar_home = R.id.toolbar_home;
    public static final int toolbar_text = R.id.toolbar_text;
    public static final int toolbar_menu_items = R.id.toolbar_menu_items;

    private ResourceIds() {
    }
}
