package app.engine.core.ui.listener;

import android.content.Context;

/** Stand-in for the picture-selector library's LayoutResourceProvider (not served; the app calls it under app.engine.core.ui): custom layouts by type. */
public interface LayoutResourceProvider {
    int getLayoutResource(Context context, int type);
}
