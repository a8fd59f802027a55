/*
 * Three ratio constants, each with a fixed int code; ordinal order differs from code order.
 */
package app.model;

public enum PictureRatio {

    SQUARE(2),
    VERTICAL(4),
    LANDSCAPE(3);

    public final int value;

    PictureRatio(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
