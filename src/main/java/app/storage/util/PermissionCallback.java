package app.storage.util;

import android.os.Build;

/** Storage state that StorageVolumes reads: whether storage may be read, and whether volumes tell their removability. */
public final class PermissionCallback {
    /** Set once the storage permission is granted; StorageVolumes.refresh lists the volumes again only then. */
    public static volatile boolean hasPermission;

    private PermissionCallback() {
    }

    /** Environment.isExternalStorageRemovable(File) is there from API 21. */
    public static boolean isNewApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
