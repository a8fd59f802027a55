package app.ad.util.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

/** Shows dialogs only while their host activity is alive. */
object DialogShowHelper {

    /** Returns whether the dialog was shown; a finishing or destroyed host is skipped. */
    @JvmStatic
    fun show(dialog: Dialog?): Boolean {
        if (dialog == null || dialog.isShowing) return false
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return false
        return try {
            dialog.show()
            true
        } catch (e: Exception) {
            false
        }
    }
}
