package app.engine.core.ui.listener;

/** Stand-in for the picture-selector library's DenialCallback (not served; the app calls it under app.engine.core.ui): answer to a denied permission. */
public interface DenialCallback {
    void onDenied(boolean retry);
}
