package app.cache.model2;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Picks the file a download is written to once its headers are known. */
public final class TaskFactory {
    private TaskFactory() {
    }

    /**
     * The path for fileName (a path or a file: Uri; under the cache folder when it is a bare name),
     * with its folder made. Returns null when no name is known.
     */
    public static String create(Context context, String url, String fileName, String hint, String location,
            String mimeType, int flags, long expectedLength, DownloadListener2 listener) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        String path = fileName.startsWith("file:") ? Uri.parse(fileName).getPath() : fileName;
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(CodeRegistry.getCachePath(context), path);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
