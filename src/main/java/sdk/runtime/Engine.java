package sdk.runtime;

import android.content.Context;

/** The runtime's access points; AppSdk hands on to the app's own app.cache.strings.AppSdk. */
public final class Engine {
    private Engine() {
    }

    public static final class AppSdk {
        private AppSdk() {
        }

        public static Context getContext() {
            return app.cache.strings.AppSdk.getContext();
        }
    }
}
