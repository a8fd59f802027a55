package app.sdk.core.impl.runtime;

import android.content.Context;

import java.util.UUID;

import app.sdk.core.impl.storage.StoreHelper;

/**
 * The app SDK's id store: ids such as the OUID are made once, kept encrypted in the app's
 * preferences (StoreHelper) and read back from there.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static final class TrackEvent {
        public static final TrackEvent instance = new TrackEvent();
        static final String FILE = "sdk_ids";

        private TrackEvent() {
        }

        /** Makes the OUID on the first start; true once an id can be read. */
        public boolean init(Context context) {
            return read(context, "OUID") != null;
        }

        public String read(Context context, String name) {
            synchronized (this) {
                String value = StoreHelper.read(context, FILE, name);
                if (value == null) {
                    StoreHelper.write(context, FILE, name, UUID.randomUUID().toString());
                    value = StoreHelper.read(context, FILE, name);
                }
                return value;
            }
        }
    }
}
