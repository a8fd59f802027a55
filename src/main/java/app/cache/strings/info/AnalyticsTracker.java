package app.cache.strings.info;

import android.os.Bundle;

/**
 * Receives the events the channel provider hands on.
 */
public interface AnalyticsTracker {
    void onEvent(int eventCode, Bundle params);
}
