package app.util.widget.toast;

import android.app.Application;

import app.common.util.ext.AppContexts;

/**
 * Short toasts of string resources without a Context.
 */
public final class Toaster {
    private Toaster() {
    }

    public static void show(int stringRes) {
        Application app = AppContexts.application();
        if (app != null) {
            AppContexts.toast(app.getString(stringRes));
        }
    }
}
