/*
 * Re-exports two R.layout ids under their own names, for callers that refer to layouts through
 * this class.
 */
package app.resources.ids;

import com.mellaria.hkgptcts.R;

/**
 * Layout resources of the web helpers.
 */
public final class TersearchViewIds {

    private TersearchViewIds() {
    }

    public static final int tersearch_dialog_web_permission = R.layout.tersearch_dialog_web_permission;
    public static final int tersearch_video_loading_progress = R.layout.tersearch_video_loading_progress;
}
