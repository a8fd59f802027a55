package app.cache.model2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import app.download.model.DownloadTaskInfo;

/** Hands the download service's state broadcasts to the listeners added to ActivityTabbedBinding. */
public class DownloadReceiver extends BroadcastReceiver {
    public static final String EXTRA_TASK = "download_task";

    public IntentFilter getIntentFilter() {
        return new IntentFilter(DownloadActions.EVENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadTaskInfo task = intent.getParcelableExtra(EXTRA_TASK);
        ActivityTabbedBinding manager = ActivityTabbedBinding.instance;
        if (task == null || manager == null) {
            return;
        }
        List<DownloadListener> targets = new ArrayList<>();
        synchronized (manager) {
            targets.addAll(manager.listeners);
            List<DownloadListener> own = manager.taskListeners.get(task.id);
            if (own != null) {
                targets.addAll(own);
            }
        }
        for (DownloadListener listener : targets) {
            dispatch(listener, task);
        }
    }

    public static void dispatch(DownloadListener listener, DownloadTaskInfo task) {
        int status = task.status;
        if (status == 190) {
            listener.onCreate(task.id);
        } else if (status == 192) {
            listener.onProgress(task);
        } else if (status == 193) {
            listener.onPaused(task);
        } else if (Checks.isWaiting(status)) {
            listener.onWait(task);
        } else if (status == 200) {
            listener.onSuccess(task);
        } else if (Checks.isStatusError(status)) {
            listener.onFailed(task);
        }
    }
}
