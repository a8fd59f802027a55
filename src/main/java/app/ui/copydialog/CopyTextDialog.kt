/*
 * Shows a bottom-anchored dialog with a remotely looked-up text, a button that copies that text to
 * the clipboard, and a close icon. `show` adds the fragment through a state-loss-tolerant
 * transaction. `onCreateView` inflates the layout, binds the three views and wires their
 * listeners. `onActivityCreated` then stretches the window to screen width, wraps its height and
 * pins it to the bottom. Both buttons end by dismissing the dialog.
 */
package app.ui.copydialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.widget.holder.config.RemoteSettings
import app.ad.dialog.ToastUtil
import app.core.view.screen.CaptionDelegate

/**
 * A custom [DialogFragment] for copying text to the clipboard.
 */
class CopyTextDialog : DialogFragment() {

    /**
     * The view fields are assigned in onCreateView and stay null until then, so the listeners
     * reach them through safe calls.
     */
    private var textView: TextView? = null
    private var copyButton: TextView? = null
    private var closeButton: ImageView? = null

    companion object {
        /**
         * Creates a new instance of CopyTextDialog.
         * @return A new CopyTextDialog instance.
         */
        fun newInstance(): CopyTextDialog {
            return CopyTextDialog()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        // Without a window the dialog cannot be sized or positioned, so it is dismissed instead of
        // being shown unstyled.
        if (window == null) {
            dismissAllowingStateLoss()
            return
        }
        val layoutParams = window.attributes
        val currentDialog = dialog
        if (layoutParams != null && currentDialog != null) {
            // Width takes the x of the screen size, so on a 1080-pixel-wide screen the dialog
            // spans all 1080 pixels.
            layoutParams.width = CaptionDelegate.getScreenSize(currentDialog.context).x
            layoutParams.height = -2 // WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = R.layout.fragment_copy_dialog
        val view = inflater.inflate(layoutRes, container, false)

        textView = view.findViewById(R.id.viewId_meta_title_txt)
        copyButton = view.findViewById(R.id.viewId_craving_txt)
        closeButton = view.findViewById(R.id.viewId_close_img)

        val context = view.context
        // This must follow the findViewById calls, because setupViews reads and sets listeners on
        // those fields.
        setupViews(context)

        return view
    }


    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // An already added instance is not added a second time.
        if (isAdded) {
            return
        }
        // A destroyed manager can no longer host the dialog, so the call does nothing.
        if (!fragmentManager.isDestroyed) {
            showDialog(fragmentManager, tag)
        }
    }

    private fun showDialog(fragmentManager: FragmentManager, tag: String?) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(this, tag)
        // Allowing state loss lets the dialog be added after the host's state is saved, at the
        // cost that the add may not survive a restore.
        transaction.commitAllowingStateLoss()
    }

    private fun setupViews(context: Context) {
        val copyTextContent = getString(R.string.small_label3)
        // The resource string is passed as a key to RemoteSettings, and the result is what gets
        // displayed.
        textView?.text = RemoteSettings.getRemoteString(copyTextContent)

        copyButton?.setOnClickListener { view ->
            try {
                // The copy uses whatever the TextView currently shows, not the resource key.
                val textToCopy = textView?.text
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (textToCopy != null) {
                    val clipboardData = ClipData.newPlainText("Label", textToCopy.toString())
                    clipboardManager.setPrimaryClip(clipboardData)

                    val toastMessage = getString(R.string.small_label2)
                    ToastUtil.showCenterToast(context, toastMessage)
                }
            } catch (exception: Exception) {
                // Ignore failures; the dialog is dismissed either way
            }
            // Dismissal runs whether the copy succeeded, threw or was skipped for null text.
            dismissAllowingStateLoss()
        }

        closeButton?.setOnClickListener { view ->
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
