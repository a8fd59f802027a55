package app.util.common.tools;

import app.common.util.ext.AppContexts;

/**
 * Short toasts without a Context.
 */
public final class AdConfigs {
    private AdConfigs() {
    }

    public static void showToast(String message) {
        AppContexts.toast(message);
    }
}
