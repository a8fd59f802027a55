package app.push.notify;

import android.content.Context;

import app.cache5.CachedPackageInfo;
import app.guide.PromptActivity;
import app.throttle.Throttle;

/**
 * Guides the user to a pending update once the throttle lets the offer show again (first-show
 * interval passed, daily or click limits allow it): opens the update prompt.
 */
public class DelayedNotifier {
    public final Context context;
    /** What started it: "auto" (an update broadcast) or "pending" (the main screen started). */
    public final String reason;

    public DelayedNotifier(Context context, String reason) {
        this.context = context;
        this.reason = reason;
    }

    /** Shows the guide for a valid offer that the throttle lets through; otherwise does nothing. */
    public void notifyGuide(CachedPackageInfo info) {
        if (info == null || !info.isValid()) {
            return;
        }
        if (!Throttle.isFirstShownIntervalPassed(context, info) || !Throttle.canShow(context, info)) {
            return;
        }
        show(info);
    }

    public void show(CachedPackageInfo info) {
        PromptActivity.launch(context, info, reason);
    }
}
