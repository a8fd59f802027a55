package shared.colorpicker.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Colour picker dialog: a ColorPickerView with a title and confirm/cancel buttons. Confirming
 * hands the view's current colour to the positive listener. Set everything, then show().
 * Like the library's dialog builder, it shows a picker it builds itself; a view given to
 * setView is kept but not laid out.
 */
public class ActivityTabbedBinding {
    private final Context context;
    private CharSequence title;
    private String tag;
    private CharSequence positiveText;
    private ColorEnvelopeListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private ColorPickerView view;
    private ColorPickerView colorPickerView;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private int padding;

    public ActivityTabbedBinding(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /** A name telling this dialog apart from others; kept with the dialog. */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setPositiveButton(CharSequence text, ColorEnvelopeListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    public ColorPickerView getView() {
        return view;
    }

    public void setView(ColorPickerView view) {
        this.view = view;
    }

    public ColorPickerView getColorPickerView() {
        if (colorPickerView == null) {
            colorPickerView = new ColorPickerView.Builder(context).build();
        }
        return colorPickerView;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Space around the picker, in dp. */
    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public AlertDialog show() {
        final ColorPickerView picker = getColorPickerView();
        FrameLayout frame = new FrameLayout(context);
        int px = Math.round(padding * context.getResources().getDisplayMetrics().density);
        frame.setPadding(px, px, px, px);
        frame.addView(picker, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, Math.round(280 * context.getResources().getDisplayMetrics().density)));
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setCancelable(cancelable);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveListener != null) {
                    positiveListener.onColorSelected(picker.getColorEnvelope(), true);
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
