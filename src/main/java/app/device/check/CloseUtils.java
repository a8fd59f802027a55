package app.device.check;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams without letting a failure reach the caller. */
public final class CloseUtils {
    private CloseUtils() {
    }

    /** A null closeable is ignored, and an IOException from close is dropped. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
