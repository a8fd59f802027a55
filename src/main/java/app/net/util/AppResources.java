package app.net.util;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The device's current locale, as the system resources see it.
 */
public final class AppResources {
    public static Locale getLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
