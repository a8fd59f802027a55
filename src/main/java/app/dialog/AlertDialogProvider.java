/*
 * Builds a platform AlertDialog from the cached package's title, message and positive text, and
 * adds an exit button only for enabled packages. The loop and autoShowNext flags are only passed
 * through to BaseDialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.cache5.CachedPackageInfo;
import app.update.core.CaptionDelegate;

@SuppressLint("LongLogTag")
public class AlertDialogProvider extends BaseDialog
{

    public AlertDialogProvider(boolean loop, boolean autoShowNext)
    {
        super(loop, autoShowNext);
    }

    @Override
    public Dialog buildDialog(Activity context, CachedPackageInfo packageInfo)
    {
        Context applicationContext = context.getApplicationContext();
        // The positive button's close listener is built from the application context rather than
        // the activity, while the builder itself uses the activity with a Holo light,
        // no-action-bar theme.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        alertDialogBuilder.setTitle(packageInfo.title)
                .setMessage(packageInfo.message)
                .setPositiveButton(packageInfo.positiveText, createCloseListener(applicationContext));
        if (packageInfo.isEnabled())
        {
            // With a null listener the exit button has no callback of its own; AlertDialog still
            // dismisses on any button press.
            alertDialogBuilder.setNegativeButton(CaptionDelegate.app_dialog_exit, null);
        }
        AlertDialog alertDialog = alertDialogBuilder.create();
        Window window = alertDialog.getWindow();
        if (window != null)
        {
            // The window is styled before it is returned: no title bar, a transparent background
            // and a 60 percent dim behind the dialog.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.6f);
        }
        return alertDialog;
    }
}
