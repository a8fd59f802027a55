package app.cache.model2;

import android.content.Context;

/** Share of installs whose download events are sent. */
public final class SamplingConfig {
    private SamplingConfig() {
    }

    public static int getSampleBucket(Context context) {
        return 100;
    }
}
