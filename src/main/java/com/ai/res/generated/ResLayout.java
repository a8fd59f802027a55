package com.ai.res.generated;

import com.mellaria.hkgptcts.R;

/**
 * Layout resources of the shared widgets.
 */
public final class ResLayout {

    private ResLayout() {
    }

    public static final int layout_loading_white_progressbar = R.layout.layout_loading_white_progressbar;
}
