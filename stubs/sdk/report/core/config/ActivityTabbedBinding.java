// Stand-in for the outside report SDK's start-up (sdk.report.core.config), which cannot be had; nothing is reported.
package sdk.report.core.config;

import android.app.Application;

public final class ActivityTabbedBinding {
    private ActivityTabbedBinding() {
    }

    public static void getNode(Application application, boolean debug) {
    }
}
