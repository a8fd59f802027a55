/*
 * Shows short toasts from a string or a string resource, either centred or at a given gravity.
 * Several paths switch to the application context and skip null contexts or empty text.
 * showToast(Context, String) also moves the work onto the UI thread through a bolts Task, and both
 * calls that display a toast swallow exceptions.
 */
package app.ad.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import bolts.Task;

public class ToastUtil {
    public static void showCenterToastById(Context context, int msgId) {
        showCenterToast(context, context.getString(msgId));
    }

    public static void showToastById(Context context, int msgId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(msgId));
    }

    /** The form AiResultFragment9 calls: a string resource. */
    public static void showToast(Context context, int msgId) {
        showToastById(context, msgId);
    }

    public static void showToast(final Context context, final String str) {
        if (context != null && !TextUtils.isEmpty(str)) {
            final Context ctxt = getAppContext(context);
            // Posting on Task.UI_THREAD_EXECUTOR lets callers on any thread show the toast on the
            // main thread.
            Task.call(() -> {
                showCenterToast(ctxt, str, Toast.LENGTH_SHORT);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    public static Context getAppContext(Context context) {
        Context ctx = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        if (ctx != null) {
            context = ctx;
        }
        return context;
    }

    public static void showCenterToast(Context context, String str) {
        showToastLong(context, str, Gravity.CENTER, 0, 0);
    }

    public static void showCenterToast(Context context, String str, int length) {
        try {
            // Above SDK 29 the application context is used; at 29 or below the caller's context is
            // passed as is.
            ErrorUtils.showToastWithGravity(Build.VERSION.SDK_INT > 29 ? getAppContext(context) : context, str, length, Gravity.CENTER, 0, 0);
        } catch (Exception unused) {
        }
    }

    public static void showToastLong(Context context, String str, int gravity, int x, int y) {
        if (context != null) {
            if (!TextUtils.isEmpty(str)) {
                Context ctx = getAppContext(context);
                try {
                    // Length is fixed at Toast.LENGTH_SHORT here; gravity and offsets come from
                    // the caller.
                    ErrorUtils.showToastWithGravity(ctx, str, Toast.LENGTH_SHORT, gravity, x, y);
                } catch (Exception unused) {
                }
            }
        }
    }
}
