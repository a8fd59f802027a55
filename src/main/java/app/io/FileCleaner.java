package app.io;

import java.io.Closeable;
import java.io.File;

/** File housekeeping: prepares a file's folder; closes channels and streams quietly. */
public final class FileCleaner {
    private FileCleaner() {
    }

    /** Makes sure the folder the file goes in exists, so the file can be created. */
    public static void cleanup(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static final class StreamCloser {
        private StreamCloser() {
        }

        public static void closeQuietly(Closeable closeable) {
            IOUtils.closeQuietly(closeable);
        }

        public static void closeStream(Closeable closeable) {
            IOUtils.closeStream(closeable);
        }
    }
}
