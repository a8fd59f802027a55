package app.engine.core.ui.listener;

import androidx.fragment.app.Fragment;

/** Stand-in for the picture-selector library's PermissionGate (not served; the app calls it under app.engine.core.ui): the app's own permission handling. */
public interface PermissionGate {
    boolean canHandle(Fragment source, String[] permissions);

    void request(Fragment source, String[] permissions, EffectFragment effect);
}
