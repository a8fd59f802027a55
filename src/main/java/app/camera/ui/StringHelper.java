package app.camera.ui;

import app.crypto.string.internal.string.Decoder;

public final class StringHelper {
    public static final Decoder engine = new Decoder();

    /**
     * Delegates to the shared Decoder with a fixed second argument.
     */
    public static String transform(String s) {
        return StringHelper.engine.transform(s, "aj9Um");
    }

    /**
     * The other name the callers use for the same hidden-string lookup: hands its argument back unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}
