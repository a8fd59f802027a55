package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the channel the app was built for from its manifest. */
public final class ContextHelper {
    /** Name of the manifest meta-data entry that holds the channel. */
    public static final String META_CHANNEL = "CHANNEL";

    private ContextHelper() {
    }

    /** The manifest channel, or an empty string when the manifest names none. */
    public static String readChannelName(Context context) {
        try {
            final ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle metaData = info.metaData;
            final Object channel = metaData == null ? null : metaData.get(META_CHANNEL);
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
