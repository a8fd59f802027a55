package app.cache.model2;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

/** A file name for a download that names none: from the server's hint, the URL and the type. */
public final class FileNameGenerator {
    private FileNameGenerator() {
    }

    public static String generate(String url, String contentDisposition, String mimeType) {
        String name = URLUtil.guessFileName(url, contentDisposition, mimeType);
        if (name == null || name.isEmpty()) {
            name = Uri.parse(url).getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            name = System.currentTimeMillis() + (ext == null ? "" : "." + ext);
        }
        return name.replace('/', '_');
    }
}
