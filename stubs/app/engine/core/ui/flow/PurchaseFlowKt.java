package app.engine.core.ui.flow;

import android.app.Activity;

/** Stand-in for the picture-selector library's PurchaseFlowKt (not served; the app calls it under app.engine.core.ui): the picker's entry point. */
public final class PurchaseFlowKt {
    private PurchaseFlowKt() {
    }

    public static DialogRequest get(Activity activity) {
        return new DialogRequest(activity);
    }
}
