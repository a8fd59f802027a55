package app.engine.core.ui.model;

/** Stand-in for the picture-selector library's MediaItem (not served; the app calls it under app.engine.core.ui): one picked picture or video. */
public class MediaItem {
    public String path;
}
