package app.cache7;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config6.TriggerType;
import app.tracking.sync.TagSync;
import app.tracking.work.TagWork;

/**
 * The sync's worker thread: takes what the app's processes report through the sync receiver
 * (ActivityLauncher) and writes it to the sync cache off the main thread.
 */
public final class ActivityTabbedBinding extends Handler {

    public ActivityTabbedBinding(Looper looper) {
        super(looper);
    }

    /** Starts the worker and registers the sync receiver for this app's own broadcasts. */
    public static void start(Context context) {
        HandlerThread thread = new HandlerThread("cache7-sync");
        thread.start();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"buxhyxUgmDcduMm", "HRFEOCxrrEmv.CAs", "dCflzpOv", TriggerType.NetworkHub.actionName(),
                "XYrYdsFoexiWPaYisTmBThOOvWqWKV", "CQdau.YCaVGDpMFaaXCGULzughthSr", TagWork.ACTION, TagSync.ACTION}) {
            filter.addAction(action);
        }
        ActivityLauncher receiver = new ActivityLauncher(new ActivityTabbedBinding(thread.getLooper()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // Reads of synced values, by key: added to the stored values' counts.
                CacheDb.INSTANCE.values().addCounts((Map<String, Integer>) msg.obj);
                break;
            case 3:
                // Reads of synced files, by file name: added to the stored files' counts.
                CacheDb.INSTANCE.files().addCounts((Map<String, Integer>) msg.obj);
                break;
            case 4:
                // Synced files not yet in place are queued again, except those downloading now; property
                // files come with the sync answer and have nothing to download.
                List<FileRecord> waiting = new ArrayList<>();
                for (FileRecord record : CacheDb.INSTANCE.files().getNotCompleted()) {
                    if (!TextUtils.isEmpty(record.downloadUrl)) {
                        waiting.add(record);
                    }
                }
                BatchUploader.flush(waiting, false);
                break;
            case 5:
                // A synced value was used: the experiments on its key begin.
                ExperimentBroadcaster.INSTANCE.sendBeginFor((String) msg.obj);
                break;
            default:
                break;
        }
    }
}
