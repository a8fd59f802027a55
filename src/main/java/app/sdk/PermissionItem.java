package app.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import app.camera.ui.StringHelper;

public class PermissionItem {

    static {
        StringHelper.decode("");
    }

    @SuppressWarnings("deprecation")
    public static boolean setLocale(Resources resources, Locale locale) {
        if (locale == null) {
            return false;
        }

        try {
            if (!TextUtils.isEmpty(locale.getLanguage()) && Locale.getDefault() != locale) {
                Configuration conf = new Configuration(resources.getConfiguration());

                conf.locale = locale;

                if (Build.VERSION.SDK_INT > 17) {
                    conf.setLayoutDirection(locale);
                }

                resources.updateConfiguration(conf, resources.getDisplayMetrics());
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static Locale getDefaultLocale() {
        Locale defLocale;
        if (Build.VERSION.SDK_INT > 24) {
            defLocale = Locale.getDefault(Locale.Category.DISPLAY);
        } else {
            defLocale = Locale.getDefault();
        }
        return defLocale;
    }
}
