// Stand-in for uikit.core.dialog.options.sheet.OptionDialog (an option-list dialog of an outside UI kit, not served):
// hands on to QMUI's menu dialog.
package uikit.core.dialog.options.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public final class OptionDialog {
    private OptionDialog() {
    }

    public static final class Builder {
        private final QMUIDialog.MenuDialogBuilder builder;

        public Builder(Context context) {
            builder = new QMUIDialog.MenuDialogBuilder(context);
        }

        public Builder addOption(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.addItem(text, listener);
            return this;
        }

        public Builder setTitle(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
