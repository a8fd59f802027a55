package app.camera.ui;

/** The string decoder the callers use; each method hands its argument back unchanged. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String transform(String s) {
        return s;
    }

    public static String replaceSpecialChars(String s) {
        return s;
    }
}
