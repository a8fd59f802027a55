package base.camera.ui;

/** The string decoder the callers use; each method hands its argument back unchanged. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
