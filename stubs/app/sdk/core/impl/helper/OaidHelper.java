// Stand-in for the MSA OAID SDK's entry (device id service, not present here): the device is not
// supported, so no OAID is known.
package app.sdk.core.impl.helper;

import android.content.Context;

public final class OaidHelper {
    private OaidHelper() {
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
