package app.device.check;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Tells whether this app is an official release build signed with the official certificate. */
public class OfficialBuildChecker {

    /** A release build: not debuggable. */
    public static boolean isOfficialBuild(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * The official certificate's hash is not in this source, and no setting may stand in for it: no
     * signature counts as the official one.
     */
    public static boolean isSignatureValid(Context context) {
        return false;
    }
}
