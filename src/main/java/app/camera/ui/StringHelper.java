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
}
