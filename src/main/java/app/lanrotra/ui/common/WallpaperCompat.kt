package app.lanrotra.ui.common

import android.os.Build

object WallpaperCompat {
    /** Whether the system takes a cropped wallpaper for the lock screen alone (API 24+). */
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
