/*
 * Identifies the device ROM family and major version: MIUI through a system property read by
 * reflection on Xiaomi devices, Flyme through the Build.DISPLAY string, and anything else counted
 * as AOSP. getRomType and both version getters derive from those two sources, with each version
 * taken from the first run of digits.
 */
package app.common;

import android.os.Build;

import java.util.Locale;

public class RomUtils
{
    public static String getRomVersionName()
    {
        return getMiuiVersionName();
    }

    public static String getMiuiVersionName()
    {
        String manufacturer = Build.MANUFACTURER;
        // The property is read only on Xiaomi hardware; other makers get the empty string without
        // any reflection.
        if (manufacturer.toLowerCase(Locale.getDefault()).equals("xiaomi"))
        {
            try
            {
                Class<?> cl = Class.forName("android.os.SystemProperties");
                // SystemProperties is a hidden class, so it is reached by reflection, and invoke
                // passes the class as receiver, which a static method ignores. Any failure falls
                // through to the empty string.
                return (String) cl.getMethod("get", String.class).invoke(cl, "ro.miui.ui.version.name");
            }
            catch (Exception ignore)
            {
            }
        }
        return "";
    }

    /** 1 for MIUI, 2 for Flyme, 3 for any other (AOSP) system. */
    public static int getRomType()
    {
        if (!getMiuiVersionName().isEmpty())
        {
            return 1;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme"))
        {
            return 2;
        }
        return 3;
    }

    /** The MIUI major version ("V12" gives 12), 0 off MIUI. */
    public static int getMiuiVersion()
    {
        return leadingNumber(getMiuiVersionName());
    }

    /** The Flyme major version ("Flyme 8.1.0" gives 8), 0 off Flyme. */
    public static int getFlymeVersion()
    {
        return getRomType() == 2 ? leadingNumber(Build.DISPLAY) : 0;
    }

    private static int leadingNumber(String text)
    {
        // Takes the first digit run anywhere in the text, so "V12" gives 12 and "Flyme 8.1.0"
        // gives 8, while null or digit-free text gives 0.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d+").matcher(text == null ? "" : text);
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }
}
