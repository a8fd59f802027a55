/*
 * Asks the package manager for the app's own info with meta-data included and converts the value
 * under key with String.valueOf, so a manifest number such as 5 comes back as "5".
 */
package ads.mediation.core.task.permission;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads a setting that ships in the manifest's application meta-data; null when absent. */
public final class PermissionItem {
    private PermissionItem() {
    }

    public static String getValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            // Checked before converting, because String.valueOf(null) would give the text "null"
            // instead of null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
