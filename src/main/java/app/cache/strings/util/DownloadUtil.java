package app.cache.strings.util;

import app.sdk.core.impl.facade.OaidFacade;

/** Device checks of the app SDK. */
public final class DownloadUtil {
    private DownloadUtil() {
    }

    /** Whether the device's id service (OAID) is supported, as the OAID SDK answers. */
    public static boolean isHardwareSupported() {
        return OaidFacade.isSupported();
    }
}
