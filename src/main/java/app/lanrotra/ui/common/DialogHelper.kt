package app.lanrotra.ui.common

import android.app.Dialog

/** Shows and dismisses dialogs without letting a closed window throw. */
object DialogHelper {
    @JvmStatic
    fun showSafely(dialog: Dialog?) {
        try {
            if (dialog != null && !dialog.isShowing) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun dismissSafely(dialog: Dialog?) {
        try {
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
