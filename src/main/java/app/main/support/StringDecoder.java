package app.main.support;

/** The string decoder the callers use; each method hands its argument back unchanged. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String transform(String s) {
        return s;
    }
}
