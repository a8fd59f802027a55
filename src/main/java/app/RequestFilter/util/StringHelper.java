package app.RequestFilter.util;

/** The string decoder the callers use; each method hands its argument back unchanged. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String transform(String s) {
        return s;
    }
}
