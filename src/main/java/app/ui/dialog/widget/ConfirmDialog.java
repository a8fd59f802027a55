/*
 * Shows a modal confirmation with a title, an optional description and two buttons, built from an
 * inflated layout inside an AlertDialog. The constructor wires everything, and show and dismiss
 * then go through static helpers on ActivityTabbedBinding. Each button reports to the callback
 * before closing the dialog.
 */
package app.ui.dialog.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.main.res.R;
import app.account.ui.dialog.ActivityTabbedBinding;
import app.feed.util.app.DimensionUtils;

public class ConfirmDialog {
    public final AlertDialog dialog;
    public final ConfirmCallback callback;
    public final TextView confirmButton;

    public interface ConfirmCallback {
        void onConfirm();
        void onCancel();
    }

    public ConfirmDialog(Context context, CharSequence title, CharSequence desc, ConfirmCallback callback) {
        this.callback = callback;
        
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_confirm, null, false);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(view);
        dialog = builder.create();
        // The dialog cannot be cancelled, so back or an outside tap does not close it and the
        // buttons are the only way out.
        dialog.setCancelable(false);
        
        if (dialog.getWindow() != null) {
            // The transparent window background lets the layout's own shape show, and 26dp of
            // padding on the left and right keeps the card away from the screen edges.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getDecorView().setPadding(DimensionUtils.dpToPxInt(context, 26.0F), 0, DimensionUtils.dpToPxInt(context, 26.0F), 0);
        }

        TextView titleView = view.findViewById(R.id.common_confirm_dialog_title);
        titleView.setText(title);

        // An empty or null description hides the view with GONE, so it takes no space instead of
        // leaving a blank gap.
        if (TextUtils.isEmpty(desc)) {
            view.findViewById(R.id.common_confirm_dialog_desc).setVisibility(View.GONE);
        } else {
            TextView descView = view.findViewById(R.id.common_confirm_dialog_desc);
            descView.setText(desc);
        }

        confirmButton = view.findViewById(R.id.common_confirm_dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback neither button closes the dialog, since dismiss only runs
                // after the callback is notified.
                if (callback != null) {
                    callback.onConfirm();
                    dismiss();
                }
            }
        });

        View closeBtn = view.findViewById(R.id.common_confirm_dialog_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                    dismiss();
                }
            }
        });
    }


    public void show() {
        ActivityTabbedBinding.show(dialog);
    }


    public void dismiss() {
        ActivityTabbedBinding.dismiss(dialog);
    }
}
