/*
 * Buffers log entries and uploads them in batches of up to 100, with most work done as numbered
 * messages on one HandlerThread. enqueueItem feeds runOnCacheMessage, which adds to pending and
 * then schedules either an upload (message 3) or a write of pending to ObjectFileStore (message
 * 2). An upload merges pending with the stored entries and splits them into batches in
 * prepareBatches. dispatchBatches sends them on a thread pool while the running flag is set.
 * Entries from failed batches go to queue and are written back to the store. Separately,
 * scheduleCheck and reportLaunchTime re-arm each other to accumulate elapsed time in
 * SettingsCache.
 */
package app.cache6;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import lib.log.model.LogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.camera.ui.StringHelper;
import app.report.upload.ReportUploader;
import app.report.upload.RequestGroup;
import app.report.upload.ResponseHandler;
import app.report.AsyncTaskExecutor;
import app.report.SessionReporter;
import analytics.events.AnalyticsLifecycleTracker;
import analytics.events.EventCounterBuffer;
import analytics.events.EventLogger;
import analytics.events.PluginBootstrap;
import analytics.events.PluginDescriptor;
import sdk.analytics.core.state.ProcessState;
import app.config5.BundleUtils;
import app.config5.IdGenerator;
import app.config5.ObjectFileStore;
import app.config5.SettingsCache;
import app.config5.TimeWindows;
import app.cache.strings.AppSdk;
import app.location.wifi.Crypto;
import app.network.ApiResult;
import app.network.HttpRequest;
import sdk.tracking.id.AnalyticsTracker;

public abstract class AdContainer extends PermissionItem {

    /**
     * Receives the end of a sendBatch chain: code 0 with index 0 after every batch succeeded,
     * otherwise the failing result code and the index of the batch that failed.
     */
    public interface BatchCallback {
        void onBatchDone(int code, int index);
    }
    /**
     * Entries waiting for upload; runOnCacheMessage caps it at 1000 and prepareBatches empties it.
     * The lists are synchronized because the handler thread and the upload executor both touch
     * them.
     */
    public final List<LogEntry> pending =
            Collections.synchronizedList(new ArrayList<LogEntry>());
    /**
     * Filled by prepareBatches and cleared by the dispatchBatches callback once the upload chain
     * ends.
     */
    public final List<List<LogEntry>> batches =
            Collections.synchronizedList(new ArrayList<List<LogEntry>>());
    /**
     * Holds entries of batches that were not sent, until clearQueue passes them to
     * ObjectFileStore.
     */
    public final List<LogEntry> queue =
            Collections.synchronizedList(new ArrayList<LogEntry>());

    public Handler handler;
    /**
     * True from the start of dispatchBatches until its callback finishes; while set, new uploads
     * are refused or not scheduled.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Bundle keys shared between the methods that post messages and the handler code that reads
     * them back.
     */
    public final String itemKey = StringHelper.transform("");
    public final String indexKey = StringHelper.transform("");
    public final String dataKey = StringHelper.transform("");

    /**
     * Static, so every instance shares it; set by scheduleCheck and read by reportLaunchTime to
     * measure the delay that actually passed.
     */
    public static long lastRunTime;

    public AdContainer() {
        // getThreadName runs during superclass construction, before subclass fields are
        // initialised. getLooper waits for the thread's looper, so the handler is bound before the
        // constructor returns.
        HandlerThread handlerTh = new HandlerThread(getThreadName());
        handlerTh.start();
        Looper looper = handlerTh.getLooper();
        createHandler(looper);
        EventCounterBuffer.init(AppSdk.getContext(), looper);
    }

    public boolean postRunnable(Runnable runnable) {
        return handler.post(runnable);
    }

    /**
     * The first TimeWindows check that passes on the accumulated timestamp picks the delay: 15 s,
     * 1 min or 5 min, else 20 min. Message 15 then calls reportLaunchTime, which calls this again,
     * keeping the cycle alive.
     */
    public void scheduleCheck() {
        lastRunTime = System.currentTimeMillis();
        long timestamp = SettingsCache.getTimestamp();
        if (TimeWindows.isWithinOneMinute(timestamp)) {
            handler.sendMessageDelayed(handler.obtainMessage(15), 15000L);
        } else if (TimeWindows.isWithinFiveMinutes(timestamp)) {
            handler.sendMessageDelayed(handler.obtainMessage(15), 60000L);
        } else if (TimeWindows.isWithinFifteenMinutes(timestamp)) {
            handler.sendMessageDelayed(handler.obtainMessage(15), 300000L);
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(15), 1200000L);
        }
    }



    public void scheduleDataMessage(String data, long offset) {
        Message message = handler.obtainMessage();
        message.what = 11;
        // Removing pending 11 before sending means only the newest data message survives; the new
        // message is not queued yet, so it is not removed.
        handler.removeMessages(11);
        Bundle b = new Bundle();
        b.putString(dataKey, data);
        message.setData(b);
        handler.sendMessageDelayed(message, offset);
    }

    public void cancelFlush() {
        handler.removeMessages(5);
    }

    public final void syncFromCache() {
        AnalyticsLifecycleTracker.syncActivities();
    }

    /**
     * Debounced: repeated calls within one second collapse into a single message 2.
     */
    public final void scheduleFlushQueue() {
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.removeMessages(2);
        handler.sendMessageDelayed(message, 1000L);
    }

    // Sends the batch at batchIndex; on success moves on to the previous batch, on failure reports and stops.
    public final void sendBatch(final List<List<LogEntry>> batches, final int batchIndex, final PluginDescriptor tpInfo, final int retryCount, final BatchCallback callback) {
        final List<LogEntry> batchList = batches.get(batchIndex);
        if (batchList != null && batchList.size() > 0) {
            RequestGroup requestGroup = new RequestGroup(
                    batchList,
                    null,
                    IdGenerator.generateId(AppSdk.getContext()),
                    0
            );

            Context context = AppSdk.getContext();
            ReportUploader request = new ReportUploader(context, tpInfo, requestGroup, retryCount);
            HttpRequest<?> httpRequest = new HttpRequest<>(
                    context,
                    request,
                    new ResponseHandler(context, requestGroup),
                    false,
                    null,
                    StringHelper.transform("")
            );
            ApiResult result = httpRequest.execute();
            // Only result code 0 counts as success; the code and server URL are reported either
            // way.
            boolean success = result.code == 0;
            BundleUtils.reportResult(result.code, request.getServerUrl());

            if (success) {
                if (batchIndex > 0) {
                    // Batches are sent from the highest index down, one recursion level per batch,
                    // all on the calling executor thread.
                    sendBatch(batches, batchIndex - 1, tpInfo, retryCount, callback);
                } else {
                    callback.onBatchDone(result.code, batchIndex);
                }
            } else {
                // On failure the remaining lower-index batches are not tried.
                Bundle bundle = new Bundle();
                bundle.putInt(StringHelper.transform(""), result.code);
                EventLogger.sendEvent(5, bundle);
                callback.onBatchDone(result.code, batchIndex);
            }
        }
    }

    public final void flushQueue() {
        // pending is emptied only when the store call returns true, so entries stay in memory if
        // it fails.
        if (ObjectFileStore.clearStore(pending, getQueueKey())) {
            pending.clear();
        }
    }

    /**
     * Replaces any earlier message 5 and fires after 5 minutes; cancelFlush removes it.
     */
    public void scheduleFlushTimer() {
        handler.removeMessages(5);
        Message message = handler.obtainMessage();
        message.what = 5;
        handler.sendMessageDelayed(message, 300000L);
    }

    public final void handleCacheMessage(Message message) {
        // While an upload runs, this message is dropped.
        if (!running.get()) {
            if (Crypto.isAvailable(AppSdk.getContext())) {
                scheduleDataSend(message.getData().getString(dataKey));
            } else {
                scheduleFlushQueue();
            }
        }
    }

    public final void scheduleClearQueue() {
        Message message = handler.obtainMessage();
        message.what = 10;
        handler.removeMessages(10);
        handler.sendMessageDelayed(message, 200L);
    }

    public final void reportLaunchTime() {
        long currentTime = System.currentTimeMillis();
        // Time since the last scheduleCheck. Example: scheduled 15 s ago with a stored total of
        // 40000 ms gives a launchTime of about 15000 and a new total of about 55000.
        long launchTime = currentTime - lastRunTime;

        // Values outside 0 to 30 minutes (a clock change or a long stall) are neither added nor
        // logged.
        if (launchTime > 0L && launchTime < 1800000L) {
            long newTotalTime = SettingsCache.getTimestamp() + launchTime;
            SettingsCache.setTimestamp(newTotalTime);

            Bundle bundle = new Bundle();
            bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
            bundle.putString(StringHelper.transform(""), StringHelper.transform(""));

            if (AppSdk.isActive()) {
                bundle.putInt(StringHelper.transform(""), AnalyticsTracker.getId());
            }

            bundle.putLong(StringHelper.transform(""), launchTime);
            bundle.putLong(StringHelper.transform(""), newTotalTime);

            EventLogger.getTracker().log(67301493, bundle);
        }
        // Runs even when nothing was logged, so the check cycle never stops.
        scheduleCheck();
    }

    public void dispatchBatches(final List<List<LogEntry>> batches, final PluginDescriptor pluginDescriptor, final int maxRetries) {
        // running is read and then set in two separate steps; a call made while it is set only
        // logs error 32.
        if (this.running.get()) {
            EventLogger.logError(32);
        } else {
            this.running.set(true);
            AsyncTaskExecutor.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                public void run() {
                    // Starting at the last index makes the callback's index the highest unsent
                    // batch, so indices 0 to index are still unsent.
                    sendBatch(batches, batches.size() - 1, pluginDescriptor, maxRetries, new BatchCallback() {
                        public void onBatchDone(int errorCode, int index) {
                            if (errorCode == 0) {
                                batches.clear();
                                running.set(false);
                            } else {
                                // Keep the unsent batches (0..index) for a later retry.
                                int i = 0;
                                // Example: with 3 batches failing at index 1, batches 0 and 1 are
                                // copied to queue, batch 2 was already sent, and queue is written
                                // out 200 ms later.
                                while (true) {
                                    int i2 = index;
                                    if (i > i2) {
                                        batches.clear();
                                        running.set(false);
                                        scheduleClearQueue();
                                        return;
                                    }
                                    queue.addAll(batches.get(i));
                                    i++;
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    public final void resetIfStale() {
        long timeDifference = System.currentTimeMillis() - SettingsCache.getLastCheck();
        // A gap over 30 minutes, or a negative one from the clock going backwards, triggers a
        // flush of the event counters.
        if (timeDifference > 1800000L || timeDifference < 0L) {
            EventCounterBuffer.scheduleFlush();
        }
    }

    /**
     * Hands the entry and its process-state index to the handler thread, so pending is only
     * changed there.
     */
    public final void enqueueItem(LogEntry item, int index) {
        Message message = handler.obtainMessage();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable(itemKey, item);
        bundle.putInt(indexKey, index);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public final void scheduleDataSend(String data) {
        // Debounced: calls within 500 ms leave a single message 3. The data argument is not placed
        // in the message.
        handler.removeMessages(3);
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessageDelayed(message, 500L);
    }

    public final void createHandler(Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // Messages are handled one at a time on the HandlerThread, so these cases never
                // overlap each other.
                switch (msg.what) {
                    case 12:
                        handleSavedData(msg.getData());
                        return;
                    case 11:
                        handleCacheMessage(msg);
                        return;
                    case 1:
                        runOnCacheMessage(msg);
                        return;
                    case 3:
                        // When the reporter is not ready, the upload is skipped and entries stay
                        // in pending until a later trigger.
                        if (!SessionReporter.getInstance().isReady()) {
                            return;
                        }
                        prepareBatches(msg.getData());
                        return;
                    case 2:
                        flushQueue();
                        return;
                    case 5:
                        syncFromCache();
                        return;
                    case 10:
                        clearQueue();
                        return;
                    case 15:
                        reportLaunchTime();
                        return;
                    default:
                        return;
                }
            }
        };
    }

    public final void runOnCacheMessage(Message message) {
        LogEntry logEntry = (LogEntry) message.getData().getSerializable(itemKey);
        int i = message.getData().getInt(indexKey);
        if (logEntry != null) {
            // Drops the oldest entry at the cap, so pending never grows past 1000.
            if (pending.size() >= 1000) {
                pending.remove(0);
            }
            pending.add(logEntry);
        }

        // Nothing is scheduled unless the plugin is set and a SessionReporter exists. In the
        // ACTIVE state an upload is tried when Crypto is available; in any other state pending is
        // only written to the store.
        if (!PluginBootstrap.isPluginNotSet(StringHelper.transform("")) && SessionReporter.getInstance() != null) {
            if (i == ProcessState.ACTIVE.ordinal()) {
                if (!running.get()) {
                    if (Crypto.isAvailable(AppSdk.getContext())) {
                        scheduleDataSend(StringHelper.transform(""));
                    } else {
                        scheduleFlushQueue();
                    }
                }
            } else if (!running.get()) {
                scheduleFlushQueue();
            }
        }
    }

    // Splits pending and stored entries into batches of 100 and dispatches them.
    public final void prepareBatches(Bundle bundle) {
        // Message.getData() creates an empty Bundle when none was set, so calls from the handler
        // always pass this check.
        if (bundle != null) {
            List<LogEntry> allLogs = new ArrayList();
            allLogs.addAll(pending);
            allLogs.addAll(ObjectFileStore.loadStore(getQueueKey()));
            // Example: 250 entries give ceil(2.5) = 3 batches: 0–99, 100–199 and 200–249. With 0
            // entries no batch is made and nothing is dispatched.
            int numBatches = Double.valueOf(Math.ceil(allLogs.size() * 1.0 / 100.0)).intValue();

            for (int i = 0; i < numBatches; i++) {
                if (i + 1 == numBatches) {
                    List<LogEntry> finalBatch = new ArrayList();
                    for (int j = 100 * i; j < allLogs.size(); j++) {
                        finalBatch.add(allLogs.get(j));
                    }
                    batches.add(finalBatch);
                } else {
                    List<LogEntry> batch = new ArrayList();
                    for (int j = 100 * i; j < 100 * (i + 1); j++) {
                        batch.add(allLogs.get(j));
                    }
                    batches.add(batch);
                }
            }

            // Only the in-memory list is cleared here; the stored entries are loaded but not
            // removed by this method.
            allLogs.clear();
            pending.clear();

            if (batches != null && batches.size() > 0) {
                dispatchBatches(batches, SessionReporter.getInstance().getTarget(), getRetryCount());
            }
        }
    }

    public final void clearQueue() {
        // Same rule as flushQueue: queue is emptied only when the store call returns true.
        if (ObjectFileStore.clearStore(queue, getQueueKey())) {
            queue.clear();
        }
    }

    public final void handleSavedData(Bundle bundle) {
        EventCounterBuffer.record(bundle.getString(StringHelper.transform("")));
    }

    /**
     * Moves the string onto the handler thread as message 12, where handleSavedData records it.
     */
    public final void sendDataMessage(String data) {
        Message message = handler.obtainMessage();

        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.transform(""), data);
        message.what = 12;
        message.setData(bundle);

        handler.sendMessage(message);
    }
}
