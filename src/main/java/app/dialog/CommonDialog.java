/*
 * Shows a custom dialog whose layout holds an image, title, content text, two buttons and a
 * progress area, all looked up in the constructor and mostly hidden until a setter shows them. The
 * setters return the dialog so calls can be chained. The positive button can swap the button row
 * for the progress view when the download provider is available and the prompt source is apk;
 * setProgress then moves the bar and dismisses the dialog at 100.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.update.core.PermissionRequester;
import app.update.core.PageResult;
import app.update.core.PurchaseFlowKt;
import app.update.core.PermissionsActivity;
import app.push.notify.DownloadComponents;
import app.guide.PromptActivity;

public class CommonDialog extends Dialog
{

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView contentView;
    public final Button negativeButton;
    public final Button positiveButton;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final RelativeLayout progressLayout;
    public final LinearLayout buttonContainer;
    /**
     * Accent text color read once from resources in the constructor; it is applied to a button
     * only when its setter is passed forceAccent true.
     */
    public int accentColor;

    public CommonDialog(Context context)
    {
        super(context);
        Window window = getWindow();
        // requestFeature must come before setContentView below, or the window rejects it, so
        // window setup runs first.
        if (window != null)
        {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(PermissionsActivity.nox_dialog_bg);
            window.setDimAmount(0.6f);
        }
        accentColor = ContextCompat.getColor(context, PurchaseFlowKt.app_update_accent_color);
        // Tapping outside does not close the dialog; the back key is not blocked here.
        setCanceledOnTouchOutside(false);
        setContentView(PageResult.nox_dialog);
        imageView = findViewById(PermissionRequester.dialog_img);
        // Image, title, both buttons and the progress area start GONE, while the content text and
        // the button row keep the layout's own visibility.
        imageView.setVisibility(View.GONE);
        titleView = findViewById(PermissionRequester.dialog_title);
        titleView.setVisibility(View.GONE);
        contentView = findViewById(PermissionRequester.dialog_content);
        buttonContainer = findViewById(PermissionRequester.common_dialog_button_container);
        negativeButton = findViewById(PermissionRequester.dialog_neg_button);
        negativeButton.setVisibility(View.GONE);
        positiveButton = findViewById(PermissionRequester.dialog_pos_button);
        positiveButton.setVisibility(View.GONE);
        progressBar = findViewById(PermissionRequester.nox_dialog_progressBar);
        progressText = findViewById(PermissionRequester.nox_dialog_progressText);
        progressLayout = findViewById(PermissionRequester.nox_dialog_rl);
        progressLayout.setVisibility(View.GONE);

        // Forces an ordinary application-level window type.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public CommonDialog setImage(Drawable drawable)
    {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public CommonDialog setNegativeButton(@StringRes int stringRes, final DialogInterface.OnClickListener listener, final boolean autoDismiss)
    {
        // The resource string is resolved with the dialog's context and forwarded, so this path
        // never applies the accent color.
        String string = getContext().getString(stringRes);
        setNegativeButton(string, listener, autoDismiss);
        return this;
    }

    public CommonDialog setTitleText(@NonNull CharSequence title)
    {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ImageView getImageView()
    {
        return imageView;
    }

    /**
     * Shows the negative button; on click the listener, if present, gets this dialog and
     * BUTTON_NEGATIVE before the optional dismiss. Calling again replaces the text and listener,
     * but an accent color set by an earlier call stays.
     */
    public final CommonDialog setNegativeButtonInternal(@NonNull final CharSequence text, boolean forceAccent, final DialogInterface.OnClickListener listener, final boolean autoDismiss)
    {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        if (forceAccent)
        {
            negativeButton.setTextColor(accentColor);
        }
        negativeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                if (autoDismiss)
                {
                    dismiss();
                }
            }
        });
        return this;
    }

    public CommonDialog setContent(@NonNull CharSequence text)
    {
        contentView.setText(text);
        return this;
    }

    /**
     * Expects a percent from 0 to 100. At exactly 100 the dialog is dismissed, yet the bar and
     * label are still updated afterwards. The label shows the raw value, so 150 gives "150%".
     */
    public void setProgress(int progress)
    {
        if (progress == 100)
        {
            dismiss();
        }
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    public CommonDialog setPositiveButton(@NonNull final CharSequence text, boolean forceAccent, final DialogInterface.OnClickListener dialogInterface)
    {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        if (forceAccent)
        {
            positiveButton.setTextColor(accentColor);
        }

        positiveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (dialogInterface != null)
                {
                    // Switch to the progress view while an apk download runs
                    if (DownloadComponents.getInstance().getProvider().isAvailable(getContext()) && "apk".equals(PromptActivity.getSource()))
                    {
                        buttonContainer.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                    }
                    // The listener always gets this dialog and BUTTON_POSITIVE, after any switch
                    // to the progress view.
                    dialogInterface.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                // The condition is checked again after the listener runs. When it still holds, the
                // dialog stays open until setProgress(100); otherwise it is dismissed. With a null
                // listener and the condition true, the click does nothing.
                if (!DownloadComponents.getInstance().getProvider().isAvailable(getContext()) || !"apk".equals(PromptActivity.getSource()))
                {
                    CommonDialog.this.dismiss();
                }

            }
        });
        return this;
    }

    public CommonDialog setNegativeButton(final CharSequence text, final DialogInterface.OnClickListener dialogInterface, final boolean autoDismiss)
    {
        // Never applies the accent color.
        setNegativeButtonInternal(text, false, dialogInterface, autoDismiss);
        return this;
    }

}
