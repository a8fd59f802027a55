package app.lanrotra.ui.overlay

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes

/** The loading dialog shown while a wallpaper is set: one line of text. */
class AdContainer(context: Context) : Dialog(context) {
    private val messageView = TextView(context).apply {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    init {
        setCancelable(false)
        setContentView(messageView)
    }

    fun setMessage(@StringRes resId: Int) {
        messageView.setText(resId)
    }
}
