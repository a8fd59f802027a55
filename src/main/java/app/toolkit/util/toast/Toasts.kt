@file:JvmName("ToastExt")

package app.toolkit.util.toast

import android.content.Context
import android.widget.Toast

/**
 * Short toast with this context's application, so it outlives a finishing activity.
 */
fun Context.showToast(message: CharSequence) {
    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
}
