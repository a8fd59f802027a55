package app.engine.core.ui.callback;

/** Stand-in for the picture-selector library's VideoPlayerHandler (not served; the app calls it under app.engine.core.ui): a hook the app leaves empty. */
public interface VideoPlayerHandler {
}
