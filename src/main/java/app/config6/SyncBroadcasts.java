package app.config6;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import app.cache7.CacheDb;
import app.cache7.CacheRecord;
import app.crash.timed.TimedTask;
import app.network.ApiResult;

/** Tells this app's receivers how a sync run ended. */
public final class SyncBroadcasts {
    public static final String ACTION_SYNC_RESULT = "action_cache_sync_result";

    private SyncBroadcasts() {
    }

    public static void report(Context context, TimedTask.Payload payload, int count, boolean done, int code, long duration) {
        Intent intent = new Intent(ACTION_SYNC_RESULT).setPackage(context.getPackageName());
        intent.putExtra("trigger", payload.task == null ? null : payload.task.name());
        intent.putExtra("count", count);
        intent.putExtra("done", done);
        intent.putExtra("code", code);
        intent.putExtra("duration", duration);
        context.sendBroadcast(intent);
    }

    /**
     * Starts the sync runs that are due and hands the next run's end to the callback once, on the
     * main thread: its code (0 = success), or null when the run did not finish.
     */
    public static void requestResults(Context context, final ResultCallback callback) {
        final Context app = context.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                app.unregisterReceiver(this);
                callback.onResult(intent.getBooleanExtra("done", false)
                        ? new ApiResult(intent.getIntExtra("code", -1)) : null);
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_SYNC_RESULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter, app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        TriggerType.NetworkHub.setTrigger(TriggerType.APP_FOREGROUND);
    }

    /** The app entries that the last sync stored (table aa), as page entries. */
    public static List<ConfigAccessor> loadAccessors(Context context) {
        List<ConfigAccessor> accessors = new ArrayList<>();
        for (CacheRecord record : CacheDb.INSTANCE.records().getAll()) {
            accessors.add(new AppEntry(record));
        }
        return accessors;
    }

    /** Takes the end of a sync run. */
    public interface ResultCallback {
        void onResult(ApiResult result);
    }

    /** One synced app entry read as a page entry: the package is the key, its version the code. */
    static final class AppEntry implements ConfigAccessor {
        private final CacheRecord r;

        AppEntry(CacheRecord record) {
            r = record;
        }

        public String getKey() { return r.packageName; }
        public int getCode() { return r.versionCode; }
        public String getName() { return r.versionName; }
        public String getUrl() { return r.dataUrl; }
        public String getContent() { return r.metaData; }
        public String getReferer() { return r.itemUrl; }
        public String getEtag() { return r.dataMd5; }
        public String getExtra5() { return r.adId; }
        public String getLastModified() { return r.time1; }
        public String getPath() { return r.bundleKey; }
        public String getCookie() { return r.time2; }
        public String getMime() { return r.adLabel; }
        public String getNote() { return r.author; }
        public String getExtra1() { return r.nextItemUrl; }
        public String getExtra2() { return r.nextTime1; }
        public String getExtra3() { return r.nextTime2; }
        public String getExtra4() { return String.valueOf(r.dataSize); }
        public int getIndex() { return r.flags; }
        public int getStatus() { return r.state; }
    }
}
