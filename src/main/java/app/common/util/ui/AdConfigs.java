package app.common.util.ui;

import app.common.util.ext.AppContexts;

/**
 * Short tips shown as toasts.
 */
public final class AdConfigs {
    private AdConfigs() {
    }

    public static void showTip(String message) {
        AppContexts.toast(message);
    }
}
