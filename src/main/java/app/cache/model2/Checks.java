package app.cache.model2;

import android.content.Context;
import android.net.Uri;

import app.camera.ui.StringHelper;

/** The download provider's address and the status groups its rows move through. */
public final class Checks {
    // Columns of the provider's rows, under the hidden names ActivityTabbedBinding writes them with.
    public static final String COLUMN_ID = StringHelper.decode("");
    public static final String COLUMN_URI = StringHelper.decode("");
    public static final String COLUMN_PATH = StringHelper.decode("");
    public static final String COLUMN_FILE_NAME = StringHelper.decode("");
    public static final String COLUMN_TITLE = StringHelper.decode("");
    public static final String COLUMN_MIME = StringHelper.decode("");
    public static final String COLUMN_TOTAL = StringHelper.decode("");
    public static final String COLUMN_CURRENT = StringHelper.decode("");
    public static final String COLUMN_DELETED = StringHelper.decode("");

    private Checks() {
    }

    /** Rows of the download provider, declared in the manifest as DownloadProvider. */
    public static Uri contentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".downloads/downloads");
    }

    public static Uri getUri(Context context) {
        return contentUri(context);
    }

    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }

    /** Waiting for a retry or for a network (194 to 196). */
    public static boolean isWaiting(int status) {
        return status >= 194 && status <= 196;
    }

    /** Ended, successfully or not. */
    public static boolean isFinished(int status) {
        return status >= 200 && status < 600;
    }
}
