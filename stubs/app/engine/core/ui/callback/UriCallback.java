package app.engine.core.ui.callback;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/** Stand-in for the picture-selector library's UriCallback (not served; the app calls it under app.engine.core.ui): asked to crop a picked picture. */
public interface UriCallback {
    void onResult(Fragment fragment, Uri source, Uri destination, ArrayList<String> urls, int requestCode);
}
