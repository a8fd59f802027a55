package app.cache.model2;

import java.io.Closeable;

public final class HashUtils {
    private HashUtils() {
    }

    /** A stable number for a path (its string hash). */
    public static int hash(String text) {
        return text == null ? 0 : text.hashCode();
    }

    public static void closeQuietly(Closeable closeable) {
        app.io.IOUtils.closeQuietly(closeable);
    }
}
