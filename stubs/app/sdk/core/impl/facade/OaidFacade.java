// Stand-in for the MSA OAID SDK's entry (device id service, not present here): the device is not
// supported, so no OAID is known.
package app.sdk.core.impl.facade;

import android.content.Context;

public final class OaidFacade {
    private OaidFacade() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
