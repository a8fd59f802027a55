/*
 * show and dismiss check the dialog's showing state first, so a second show or dismiss does
 * nothing, then walk its context back to an Activity; showDialog and dismissDialog only forward.
 */
package app.account.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Null-safe show and dismiss for the sign-in screens' dialogs; nothing happens while the owning
 * activity is finishing or gone.
 */
public final class ActivityTabbedBinding {

    private ActivityTabbedBinding() {
    }

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.show();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.dismiss();
        }
    }

    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }

    private static boolean isAlive(Context context) {
        // A Dialog's context is usually a ContextThemeWrapper around the activity, so wrappers are
        // unwrapped until an Activity or a plain context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no Activity behind it, such as the application context, counts as alive.
        return true;
    }
}
