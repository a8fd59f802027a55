package app.device.check;

import java.io.File;
import java.io.IOException;

/** File removal that reports failure. */
public class FileHelper {

    /** Deletes the file; throws when it exists and could not be deleted. */
    public static void deleteFile(File file) throws IOException {
        if (file != null && file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /** Deletes a directory with all it holds, or a file; throws at the first entry that stays. */
    public static void deleteRecursively(File file) throws IOException {
        final File[] children = file == null ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        deleteFile(file);
    }
}
