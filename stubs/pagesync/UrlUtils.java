package pagesync;

import android.webkit.URLUtil;

/** Stand-in for the URL helper of an outside page-sync library (not served): http and https checks. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isHttpUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }
}
