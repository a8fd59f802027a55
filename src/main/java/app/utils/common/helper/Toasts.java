package app.utils.common.helper;

import app.common.util.ext.AppContexts;

/**
 * Short toasts without a Context.
 */
public final class Toasts {
    private Toasts() {
    }

    public static void show(String message) {
        AppContexts.toast(message);
    }
}
