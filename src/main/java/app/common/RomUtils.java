package app.common;

import android.os.Build;

import java.util.Locale;

public class RomUtils
{
    public static String getRomVersionName()
    {
        return getMiuiVersionName();
    }

    /**
     * Reads the property only on one manufacturer; any other device, or any reflection failure,
     * yields "".
     */
    public static String getMiuiVersionName()
    {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.toLowerCase(Locale.getDefault()).equals("xiaomi"))
        {
            try
            {
                Class<?> cl = Class.forName("android.os.SystemProperties");
                // get is static, so the receiver passed to invoke is ignored.
                return (String) cl.getMethod("get", String.class).invoke(cl, "ro.miui.ui.version.name");
            }
            catch (Exception ignore)
            {
            }
        }
        return "";
    }
}
