package app.common.util.ext;

/**
 * Short toasts without a Context.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(String message) {
        AppContexts.toast(message);
    }
}
