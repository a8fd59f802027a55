package app.engine.core.ui.listener;

import java.util.ArrayList;

/** Stand-in for the picture-selector library's ResultCallback (not served; the app calls it under app.engine.core.ui): the picked items, or a cancel. */
public interface ResultCallback<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
