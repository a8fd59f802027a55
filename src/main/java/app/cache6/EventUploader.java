package app.cache6;

import android.os.Bundle;

import org.json.JSONObject;

import analytics.events.AnalyticsLifecycleTracker;
import app.cache.strings.info.AnalyticsTracker;
import app.widget.holder.config.RemoteSettings;
import lib.log.model.LogEntry;
import sdk.analytics.core.state.ProcessState;

/**
 * The app's event uploader: the channel provider hands it every analytics event (AppSdk.logEvent), which it
 * queues as a log entry with the app's state, to be sent in batches. Made by the analytics bootstrap.
 */
public final class EventUploader extends AdContainer implements AnalyticsTracker {
    @Override
    public String getThreadName() {
        return "event-upload";
    }

    @Override
    public String getQueueKey() {
        return "event_queue";
    }

    @Override
    public int getRetryCount() {
        return RemoteSettings.getRetryCount();
    }

    @Override
    public void onEvent(int eventCode, Bundle params) {
        JSONObject data = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    data.put(key, JSONObject.wrap(params.get(key)));
                } catch (Exception ignored) {
                }
            }
        }
        ProcessState state = AnalyticsLifecycleTracker.isForeground() ? ProcessState.ACTIVE : ProcessState.BACKGROUND;
        enqueueItem(new LogEntry(eventCode, System.currentTimeMillis(), data.toString()), state.ordinal());
    }
}
