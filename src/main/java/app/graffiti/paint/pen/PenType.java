package app.graffiti.paint.pen;

/**
 * What a stroke on the drawing board does: PEN_WATER paints in the pen colour, PEN_ERASER
 * brings back the background picture.
 */
public enum PenType {
    PEN_WATER,
    PEN_ERASER
}
