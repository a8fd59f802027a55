/*
 * INSTANCE builds and shows a new dialog on each show call and returns it so the caller can
 * dismiss it. The listener gets one of its two calls per dialog: confirming dismisses without
 * cancelling.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import app.widget.PromptDialog;

/** Shows an InfoSection as a dialog: confirming calls showErrorDialog, cancelling calls onCancelled. */
public final class InfoSectionDialog {
    public static final InfoSectionDialog INSTANCE = new InfoSectionDialog();

    private InfoSectionDialog() {
    }

    public AlertDialog show(Context context, InfoSection section, final PromptDialog.Listener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(section.title)
                .setMessage(section.message)
                .setPositiveButton(section.confirm, (d, which) -> listener.showErrorDialog())
                .setNegativeButton(section.cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> listener.onCancelled())
                .create();
        dialog.show();
        return dialog;
    }
}
