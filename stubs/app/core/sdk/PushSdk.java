// Stand-in for the outside push SDK entry (app.core.sdk.PushSdk); no push service is rebuilt.
package app.core.sdk;

import android.content.Context;

import app.ui.common.tracking.EventTracker;

/** One client per process; it keeps what the app hands it and counts as started after start(). */
public final class PushSdk {
    private static Client client;

    private PushSdk() {
    }

    public static synchronized Client getInstance(Context context) {
        if (client == null) {
            client = new Client(context.getApplicationContext());
        }
        return client;
    }

    public static final class Client {
        public final Context context;
        public CaptionProvider captionProvider;
        public EventTracker bridge;
        public boolean started;

        Client(Context context) {
            this.context = context;
        }

        public void setCaptionProvider(CaptionProvider provider) {
            this.captionProvider = provider;
        }

        public void setBridge(EventTracker bridge) {
            this.bridge = bridge;
        }

        public void start() {
            started = true;
        }
    }
}
