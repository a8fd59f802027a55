package app.cache7;

import android.os.Bundle;

import app.cache.strings.AppSdk;
import app.device.check.ByteSwapper;
import app.device.check.PercentageGate;
import app.crash.core.Settings;
import app.crash.timed.NetworkHub;
import app.crash.timed.TimedTask;

/**
 * Builds analytics bundles tagged with a short "action_s" code and sends them under eventKey. Most
 * calls pass sampled=true, so they go through the sampling gate in sendBundle.
 */
public final class EventLogger {
    public static final String eventKey;
    public static final EventLogger INSTANCE = new EventLogger();
    // -1 until loaded from the hub, 1 when sampling applies
    public static int sampleState = -1;

    public static final void logReceive(TimedTask.Payload payload,
                                        String moduleName, int receivedCount, int publishTime) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "AR");
        bundle.putString("source_s", sourceOf(payload));
        // When the name is null, the "name_s" key is left out of the bundle.
        if (moduleName != null) {
            bundle.putString("name_s", moduleName);
        }
        bundle.putInt("count_l", receivedCount);
        bundle.putInt("number_l", publishTime);

        sendBundle(bundle, true);
    }

    public static String sourceOf(TimedTask.Payload payload) {
        // payload.task must be non-null. The source is "1" when the task is enabled and "0"
        // otherwise.
        return payload.task.enabled ? "1" : "0";
    }

    /**
     * The second argument is stored as "source_s" and the third as "name_s", whatever their
     * parameter names say.
     */
    public static final void logNameCount(int count,
                                          String payload, String publishTime) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "NB");
        bundle.putString("source_s", payload);
        bundle.putString("name_s", publishTime);
        bundle.putInt("count_l", count);

        sendBundle(bundle, true);
    }

    public static final void logBatchFailed(TimedTask.Payload payload,
                                            int queueSize) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "BFR");
        bundle.putString("source_s", sourceOf(payload));
        bundle.putInt("count_l", queueSize);

        sendBundle(bundle, true);
    }

    public static final void logAccepted(TimedTask.Payload payload,
                                         int size, int serverSize, String receiveInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "ACR");
        bundle.putString("source_s", sourceOf(payload));
        bundle.putInt("count_l", size);
        bundle.putInt("number_l", AppSdk.isActive() ? 1 : 0);
        bundle.putInt("publish_time_l", serverSize);
        // The reason is attached only while AppSdk is not paused.
        if (!AppSdk.isPaused()) {
            bundle.putString("reason_s", receiveInfo);
        }

        // Sampling is skipped here, so accepted events are never dropped by the percentage check.
        sendBundle(bundle, false);
    }

    public static final void logAuth(TimedTask.Payload payload, long baseTime,
                                     ModuleRecord moduleRecord, StatEntry entry) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "AU");
        bundle.putString("source_s", sourceOf(payload));
        bundle.putString("name_s", moduleRecord.name);
        bundle.putString("key_s", entry.codec);
        bundle.putString("value_s", entry.updateTime);

        bundle.putLong("publish_time_l", moduleRecord.publishTime);

        long serverTime = moduleRecord.publishTime;
        // This is the delay from publish to receipt, e.g. baseTime 5000 and publishTime 3200 give
        // 1800. A publishTime of 0 gives 0 rather than the whole baseTime.
        bundle.putLong("receive_time_cost_l", serverTime != 0 ? baseTime - serverTime : 0L);
        sendBundle(bundle, true);
    }

    public static final void logFailed(TimedTask.Payload payload, int receivedCount) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "FR");
        bundle.putString("source_s", sourceOf(payload));
        bundle.putInt("count_l", receivedCount);

        sendBundle(bundle, true);
    }

    public static final void logQuery(TimedTask.Payload payload, int number) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "FQ");
        bundle.putString("source_s", sourceOf(payload));
        bundle.putInt("count_l", number);

        sendBundle(bundle, true);
    }

    /**
     * The action argument goes into "name_s", while "action_s" is always "FN". number becomes
     * "duration_l" and info becomes "number_l".
     */
    public static final void logName(String action, String target, long number, int info) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "FN");
        bundle.putString("name_s", action);
        bundle.putInt("number_l", info);
        bundle.putString("id_s", target);
        bundle.putLong("duration_l", number);

        sendBundle(bundle, true);
    }

    public static void sendBundle(Bundle bundle, boolean sampled) {
        // Sampled events are sent only when the hub has sampling off or isInPercentage(context, 1)
        // returns true. Otherwise they are dropped silently. Unsampled calls always reach
        // logEvent.
        if (sampled && isSampled() && !PercentageGate.isInPercentage(AppSdk.getContext(), 1)) {
            return;
        }
        AppSdk.logEvent(eventKey, 84045941, bundle);
    }

    public static boolean isSampled() {
        // -1 means not fetched yet. The hub value is read once and cached in a static for the life
        // of the process. Only a value of 1 turns sampling on.
        if (sampleState == -1) {
            sampleState = NetworkHub.sample("laxh5jG", 1);
        }

        return sampleState == 1;
    }

    public static String getEventKey() {
        return eventKey;
    }

    public static final void logRaw(Bundle bundle) {
        Settings hub = NetworkHub.getInstance();
        // logRaw bypasses sampling. It returns silently when the hub is absent or not ready, and
        // it uses a different numeric id than sendBundle.
        if (hub == null) {
            return;
        }

        if (!hub.isReady()) {
            return;
        }

        AppSdk.logEvent(eventKey, 67247477, bundle);
    }

    static {
        // eventKey is assigned once here, during class initialisation, before any static method
        // can run.
        byte[] bytes = new byte[] {52, -58, -10, 87, 70};
        eventKey = ByteSwapper.toText(bytes);
    }
}
