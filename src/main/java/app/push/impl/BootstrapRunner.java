/*
 * Installs a HostBridge into BridgeInstaller with the given context, and each runInit call builds
 * a new bridge.
 */
package app.push.impl;

import android.content.Context;

import app.feature.core.bridge.HostBridge;
import ext.host.impl.BridgeInstaller;

public final class BootstrapRunner {
    public static final BootstrapRunner INSTANCE = new BootstrapRunner();

    public final void runInit(Context context) {
        BridgeInstaller.INSTANCE.install(context, new HostBridge());
    }
}
