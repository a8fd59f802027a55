/*
 * Shows a styled, untitled dialog with a title, a description, and cancel and confirm buttons.
 * Each button reports to an optional PermissionCallback and then dismisses the dialog. The text
 * setters and adjustWidth use views looked up in onCreate, so they work only after onCreate has
 * run, normally during show().
 */
package app.web.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ids.TersearchStyleIds;
import app.resources.ids.TersearchViewIds;
import app.resources.ids.TersearchWidgetIds;

public class PermissionDialog extends Dialog {

    /**
     * Optional; with none set, the buttons still dismiss the dialog.
     */
    public PermissionCallback callback;
    public LinearLayout permissionLayout;
    public TextView descView;
    public TextView cancelView;
    public TextView confirmView;
    public TextView titleView;
    /**
     * Kept as an Activity for dpToPx in adjustWidth.
     */
    public Activity activity;

    public PermissionDialog(Activity activity) {
        super(activity, TersearchStyleIds.tersearch_dialog);
        this.activity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(TersearchViewIds.tersearch_dialog_web_permission);
        permissionLayout = (LinearLayout) findViewById(TersearchWidgetIds.search_web_permission_layout);
        titleView = (TextView) findViewById(TersearchWidgetIds.search_web_permission_title);
        descView = (TextView) findViewById(TersearchWidgetIds.search_web_permission_desc);
        cancelView = (TextView) findViewById(TersearchWidgetIds.search_web_permission_cancel);
        confirmView = (TextView) findViewById(TersearchWidgetIds.search_web_permission_confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * Writes into the layout's own title view rather than the window title, which onCreate
     * removes.
     */
    @Override
    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setConfirmText(int resId) {
        confirmView.setText(resId);
    }

    public void setCancelText(int resId) {
        cancelView.setText(resId);
    }

    public void setDescription(String desc) {
        descView.setText(desc);
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.75 gives (int)(137.5 + 0.5) = 138.
     */
    public final int dpToPx(Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Both methods run before the dialog dismisses itself.
     */
    public interface PermissionCallback {
        void onConfirm();
        void onCancel();
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the layout width to screen width minus 50 dp, e.g. 1080 px at density 3 gives 1080 -
     * 150 = 930 px. The cast requires the layout's parent to supply FrameLayout params.
     */
    public void adjustWidth() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) permissionLayout.getLayoutParams();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels - dpToPx(this.activity, 50f);
        permissionLayout.setGravity(Gravity.CENTER);
        permissionLayout.setLayoutParams(params);
    }
}
