package app.RequestFilter.util;

import android.content.Context;

/**
 * Centered toasts from a text or a string resource; hands on to the app's ToastUtil.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message, int length) {
        app.ad.dialog.ToastUtil.showCenterToast(context, message, length);
    }

    public static void showCenterToast(Context context, int messageId) {
        app.ad.dialog.ToastUtil.showCenterToastById(context, messageId);
    }

    /** Short toast; may be called from any thread. */
    public static void showToast(Context context, int messageId) {
        app.ad.dialog.ToastUtil.showToastById(context, messageId);
    }
}
