package app.core.util;

import android.content.Context;

import app.widget.holder.AppContextHolder;

/** The application context; hands on to AppContextHolder, so it is null until that is set up. */
public final class AppContext {

    private AppContext() {
    }

    public static Context get() {
        return AppContextHolder.getContext();
    }
}
