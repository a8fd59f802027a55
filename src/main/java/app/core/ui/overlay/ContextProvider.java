/*
 * Lets releasables reach a Context through their owner, with an app-wide fallback.
 */
package app.core.ui.overlay;

import android.content.Context;

public interface ContextProvider {

    public abstract Context provideContext();

    /** The application's context. */
    static Context getContext() {
        return app.cache.strings.AppSdk.getContext();
    }

}
