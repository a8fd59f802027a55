package com.ai.res.values;

import painter.R;

/** Layout ids used by ToolbarView. */
public final class ResLayout {
    public static final int toolbar = R.layout.toolbar;

    private ResLayout() {
    }
}
