// Stand-in for the outside host-bridge installer (ext.host, unknown SDK); keeps the installed bridge.
package ext.host.impl;

import android.content.Context;

import app.ui.common.tracking.EventTracker;

public final class BridgeInstaller {
    public static final BridgeInstaller INSTANCE = new BridgeInstaller();

    public volatile EventTracker bridge;

    private BridgeInstaller() {
    }

    public void install(Context context, EventTracker bridge) {
        this.bridge = bridge;
    }
}
