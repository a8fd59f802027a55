/*
 * The setters collect texts and two optional callbacks. show() then builds and shows a fresh
 * AlertDialog from them, and dismiss() closes the one shown last. A setter changes only the next
 * show(), not a dialog already on screen.
 */
package widget.common.base.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two-button confirm dialog: title, content, a cancel and a confirm button. The listeners decide
 * whether to dismiss; a button without a listener just closes the dialog.
 */
public class PageResult {
    private final Context context;
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private Function0<Unit> cancelListener;
    private Function0<Unit> confirmListener;
    /**
     * The dialog from the latest show(). It is null before the first show(), and dismiss() allows
     * for that.
     */
    private AlertDialog dialog;

    public PageResult(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelListener(Function0<Unit> listener) {
        this.cancelListener = listener;
    }

    public void setConfirmListener(Function0<Unit> listener) {
        this.confirmListener = listener;
    }

    public void show() {
        // Each call builds a new dialog from the current fields and keeps only the latest
        // reference.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancelText, (d, which) -> {
                    // AlertDialog closes the dialog after this click handler returns, with or
                    // without a listener.
                    if (cancelListener != null) {
                        cancelListener.invoke();
                    }
                })
                .setPositiveButton(confirmText, (d, which) -> {
                    if (confirmListener != null) {
                        confirmListener.invoke();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        // Calling this before show(), or after the dialog has closed, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
