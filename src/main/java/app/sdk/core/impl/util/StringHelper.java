package app.sdk.core.impl.util;

/**
 * Text checks of the app SDK's core.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
