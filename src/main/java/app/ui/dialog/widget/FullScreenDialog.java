/*
 * A title-less Dialog that closes on back or an outside tap and sizes its window from a style
 * field. Setting content triggers onContentChanged, which applies the style: a transparent
 * background, full-screen or wrap-content size, and a translucent status bar. dismiss is guarded
 * so it does nothing once the dialog is hidden or its host Activity is finishing or destroyed.
 */
package app.ui.dialog.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class FullScreenDialog extends Dialog {

    /**
     * Read only by applyStyle, so a change made after the content is set has no effect until
     * applyStyle is called again.
     */
    public DialogStyle style = DialogStyle.FULL_STYLE;
    public final Context context;

    public FullScreenDialog(Context context) {
        super(context);
        this.context = context;
        
        context.getResources();
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true); // cancelable for out side
        setCancelable(true);
    }


    @Override
    public void dismiss() {
        // Skipping dismiss for a dead host avoids touching a window whose activity is gone, and
        // any exception from the platform dismiss is swallowed.
        if (isShowing() && isHostAlive()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                // Exception occurred while dismissing dialog
            }
        }
    }

    /**
     * Helper method to check if the host activity is still alive
     */
    public final boolean isHostAlive() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A non-Activity context has no lifecycle to check here, so it always counts as alive.
        return true;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        applyStyle();
    }

    public void applyStyle() {
        Window window = getWindow();
        // The window can be null before the dialog is attached, and in that case no style is
        // applied.
        if (window == null) {
            return;
        }

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        switch (style) {
            case FULL_STYLE:
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                break;
            case HALF_FULL_STYLE:
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                break;
            default:
                break;
        }

        window.setAttributes(params);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public enum DialogStyle {
        FULL_STYLE,
        HALF_FULL_STYLE
    }

}
