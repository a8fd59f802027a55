package app.share.storage.util;

import android.os.Build;

/** Platform levels that decide how a file is handed to other apps. */
public final class PermissionCallback {
    /** Android 7.0 (N) or later: file:// URIs may not leave the app. */
    public static final boolean flagN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    /** Android 8.0 (O) or later. */
    public static final boolean flagO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    private PermissionCallback() {
    }
}
