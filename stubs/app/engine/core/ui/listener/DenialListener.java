package app.engine.core.ui.listener;

import androidx.fragment.app.Fragment;

/** Stand-in for the picture-selector library's DenialListener (not served; the app calls it under app.engine.core.ui): told when a permission is refused. */
public interface DenialListener {
    void onDenied(Fragment fragment, String[] permissions, int requestCode, DenialCallback callback);
}
