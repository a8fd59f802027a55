/*
 * Decides from Build.BRAND whether a device is restricted, using two fixed lowercase brand sets
 * and a daily counter that Throttle keeps for the given package info.
 */
package app.apk;

import android.content.Context;
import android.os.Build;

import java.util.HashSet;

import app.cache5.CachedPackageInfo;
import app.throttle.Throttle;

public class RomUtils {
    public static final HashSet<String> restrictedBrands = new HashSet<>();
    public static final HashSet<String> alwaysRestrictedBrands = new HashSet<>();

    static {
        restrictedBrands.add("xiaomi");
        restrictedBrands.add("redmi");
        restrictedBrands.add("vivo");
        alwaysRestrictedBrands.add("realme");
        alwaysRestrictedBrands.add("oneplus");
    }

    public static boolean isRestrictedDevice(Context context, CachedPackageInfo info) {
        // && binds tighter than ||, so an always-restricted brand returns true outright. A listed
        // brand such as "vivo" returns true only while the count is 0 or 1, and the second
        // recordShown of the day makes it false.
        return alwaysRestrictedBrands.contains(Build.BRAND.toLowerCase())
                || restrictedBrands.contains(Build.BRAND.toLowerCase()) && Throttle.getDailyCount(context, info) < 2;
    }

    public static void recordShown(Context context, CachedPackageInfo info) {
        Throttle.incrementDailyCount(context, info);
    }
}
