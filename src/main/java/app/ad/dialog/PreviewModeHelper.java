/*
 * Advances a preview-mode number stored in preferences by one step per call and records an
 * analytics event each time; mapMode holds the step rule.
 */
package app.ad.dialog;

import android.content.Context;

import app.widget.model.AdResult;
import base.analytics.core.AnalyticsTracker;

public final class PreviewModeHelper {
    public static final PreviewModeHelper INSTANCE = new PreviewModeHelper();

    public final void savePreviewMode(Context context) {
        int current = PrefsUtils.INSTANCE.getInt(context, "PreviewModel");
        PrefsUtils.INSTANCE.putInt(context, "PreviewModel", mapMode(current));
        AnalyticsTracker.getInstance().track(new AdResult(false, 1, null));
    }

    /** The share sheet shows its preview-mode switch. */
    public static boolean isSwitchEnabled() {
        return true;
    }

    // Cycles the preview mode 0 -> 1 -> 2 -> 0
    public final int mapMode(int current) {
        if (current == 0) {
            return 1;
        }
        // Any value other than 0 or 1, such as 5 or -1, lands here and restarts the cycle at 0.
        if (current != 1) {
            return 0;
        }
        return 2;
    }
}
