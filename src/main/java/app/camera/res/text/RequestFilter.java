package app.camera.res.text;

import android.app.Application;

import app.common.util.ext.AppContexts;

/**
 * String resources read without a Context, through the running Application.
 */
public final class RequestFilter {
    private RequestFilter() {
    }

    /** The text of string resource id; empty before the application exists. */
    public static String getString(int id) {
        Application app = AppContexts.application();
        return app == null ? "" : app.getString(id);
    }

    /** Same as getString(id). */
    public static String getTextRes(int id) {
        return getString(id);
    }
}
