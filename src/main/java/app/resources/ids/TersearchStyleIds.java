package app.resources.ids;

import com.mellaria.hkgptcts.R;

/**
 * Style resources of the web helpers.
 */
public final class TersearchStyleIds {

    private TersearchStyleIds() {
    }

    public static final int tersearch_dialog = R.style.tersearch_dialog;
}
