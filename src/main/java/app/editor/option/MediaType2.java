package app.editor.option;

/**
 * What the camera captures: a still picture or a video.
 */
public enum MediaType2 {
    PICTURE,
    VIDEO,
}
