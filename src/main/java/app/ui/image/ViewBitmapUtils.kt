package app.ui.image

import android.graphics.Bitmap
import android.view.View
import app.RequestFilter.util.captureView

/** Snapshots of views; hands on to the app's view capture. */
object ViewBitmapUtils {
    fun captureBitmap(view: View?): Bitmap? = view?.captureView()
}
