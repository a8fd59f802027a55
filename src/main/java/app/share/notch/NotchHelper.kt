package app.share.notch

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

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

    /**
     * Whether the status bar over the notch shows through: the window's status bar colour is
     * fully transparent, so the content behind it is what fills the notch area.
     */
    @JvmStatic
    fun isNotchTransparent(activity: Activity): Boolean {
        val window = activity.window ?: return false
        return Color.alpha(window.statusBarColor) == 0
    }

    /**
     * Whether the content is laid out behind the status bar (layout-fullscreen or translucent
     * status), so that it needs a top margin of the status bar height to clear the notch.
     */
    @JvmStatic
    fun needsTopMargin(activity: Activity): Boolean {
        val window = activity.window ?: return false
        @Suppress("DEPRECATION")
        val layoutFullScreen = (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
        @Suppress("DEPRECATION")
        val translucent = (window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
        return layoutFullScreen || translucent
    }
}
