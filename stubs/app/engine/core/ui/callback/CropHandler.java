package app.engine.core.ui.callback;

/** Stand-in for the picture-selector library's CropHandler (not served; the app calls it under app.engine.core.ui): a hook the app leaves empty. */
public interface CropHandler {
}
