/*
 * Adapts PermissionItem's singleton to PermissionGate. It keeps the prefix given at construction
 * for request() and forwards canHandle to dispatchResult.
 */
package app.image.glide.permission;

import androidx.fragment.app.Fragment;

import app.engine.core.ui.listener.EffectFragment;
import app.engine.core.ui.listener.PermissionGate;

public final class skipped implements PermissionGate {
    public final String PREFIX;

    public skipped(String PREFIX) {
        this.PREFIX = PREFIX;
    }

    @Override
    public boolean canHandle(Fragment source, String[] permissions) {
        // This returns true only when handleResult opened the settings screen successfully.
        return PermissionItem.dispatchResult(PermissionItem.INSTANCE, permissions, source);
    }

    @Override
    public void request(Fragment source, String[] permissions, EffectFragment effect) {
        PermissionItem.handleRequest(PermissionItem.INSTANCE, PREFIX, source, permissions, effect);
    }
}
