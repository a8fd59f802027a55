// Stand-in for the outside analytics SDK's event entry (sdk.analytics.core), which cannot be had; events are dropped.
package sdk.analytics.core;

import android.os.Bundle;

public final class PermissionCallback {
    private PermissionCallback() {
    }

    /** Takes one reported event: its category, type and parameters. */
    public static void refresh(String category, int eventType, Bundle extras) {
    }
}
