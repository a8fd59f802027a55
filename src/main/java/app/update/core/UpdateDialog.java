package app.update.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.cache5.CachedPackageInfo;

/**
 * An update dialog: builds its window for an offer and tells the listeners when it shows, when
 * the user installs, declines (dismiss) or backs out (cancel).
 */
public abstract class UpdateDialog {
    private final long startTime = System.currentTimeMillis();
    public Callback<Context> installListener;
    public Callback<Context> cancelListener;
    public Callback<Context> dismissListener;
    public Callback<Context> showListener;

    public abstract Dialog buildDialog(Activity activity, CachedPackageInfo info);

    /** When this dialog was made; every event of one showing carries it. */
    public long getStartTime() {
        return startTime;
    }

    public void setInstallListener(Callback<Context> listener) {
        installListener = listener;
    }

    public void setCancelListener(Callback<Context> listener) {
        cancelListener = listener;
    }

    public void setDismissListener(Callback<Context> listener) {
        dismissListener = listener;
    }

    public void setShowListener(Callback<Context> listener) {
        showListener = listener;
    }

    public static boolean fire(Callback<Context> listener, Context context) {
        return listener != null && listener.call(context);
    }

    /** Builds and shows the dialog; backing out of it counts as a cancel. */
    public Dialog show(final Activity activity, CachedPackageInfo info) {
        Dialog dialog = buildDialog(activity, info);
        final Context appContext = activity.getApplicationContext();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                fire(cancelListener, appContext);
            }
        });
        dialog.show();
        fire(showListener, activity);
        return dialog;
    }
}
