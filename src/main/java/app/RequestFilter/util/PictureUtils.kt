package app.RequestFilter.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.core.util.AdContainer

/** Date texts of the share card; hands on to the app's date formatter. */
object DateFormatter {
    fun format(pattern: String): String = app.ad.dialog.DateFormatter.INSTANCE.format(pattern)

    fun getWeekdayName(): String = app.ad.dialog.DateFormatter.INSTANCE.weekdayName
}

/** A blurred copy of [src] (the app's stack blur); [recycle] frees the source. */
fun blur(context: Context, src: Bitmap, radius: Int, recycle: Boolean): Bitmap? =
    AdContainer.blur(context, src, radius, recycle)

/** Draws this view into a bitmap of its size; null while it has no size. */
fun View.captureView(): Bitmap? {
    if (width <= 0 || height <= 0) {
        return null
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

fun Context.showCenterToast(messageId: Int) {
    ToastUtil.showCenterToast(this, messageId)
}
