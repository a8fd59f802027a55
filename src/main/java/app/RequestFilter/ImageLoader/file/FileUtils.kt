package app.RequestFilter.ImageLoader.file

import android.content.Context

/** File paths of the share screens; hands on to the app's storage helper. */
object FileUtils {
    @JvmStatic
    fun getImageCacheDir(context: Context): String = app.storage.util.FileUtils.getImageCacheDir(context)
}
