package app.share.notch

import android.content.Context

object NotchHelper {
    fun isHuaweiNotch(ctx: Context): Boolean {
        // Each vendor check returns false off its own manufacturer, so the reflection probe below
        // runs only on matching devices.
        if (!"huawei".equals(android.os.Build.MANUFACTURER, ignoreCase = true))
            return false
        return try {
            val cls = ctx.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            cls.getMethod("hasNotchInScreen").invoke(cls) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun isVivoNotch(ctx: Context): Boolean {
        if (!"vivo".equals(android.os.Build.MANUFACTURER, ignoreCase = true))
            return false
        return try {
            val cls = ctx.classLoader.loadClass("android.util.FtFeature")
            cls.getMethod("isFeatureSupport", Int::class.java).invoke(cls, 0x00000020) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    fun isXiaomiNotch(): Boolean {
        if (!"xiaomi".equals(android.os.Build.MANUFACTURER, ignoreCase = true))
            return false
        return try {
            val cls = Class.forName("android.os.SystemProperties")
            // The property defaults to 0 when unset, so only an explicit 1 counts as a notch.
            cls.getMethod("getInt", String::class.java, Int::class.java)
                .invoke(cls, "ro.miui.notch", 0) as Int == 1
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun isOppoNotch(ctx: Context): Boolean {
        if (!"oppo".equals(android.os.Build.MANUFACTURER, ignoreCase = true))
            return false
        return ctx.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    @JvmStatic
    fun hasNotch(ctx: Context): Boolean {
        // Below SDK 19 every device reports no notch.
        if (android.os.Build.VERSION.SDK_INT < 19)
            return false
        // Checks stop at the first true result; each returns false off its own vendor.
        return isOppoNotch(ctx) ||
                isVivoNotch(ctx) ||
                isHuaweiNotch(ctx) ||
                isXiaomiNotch()
    }
}
