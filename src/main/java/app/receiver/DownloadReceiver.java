package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cache.model2.ActivityTabbedBinding;

/** Woken by DownloadJobService (and the engine's alarm): starts the download service again. */
public class DownloadReceiver extends BroadcastReceiver {
    public static Class<?> receiverClass() {
        return DownloadReceiver.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityTabbedBinding.getInstance(context).startDownloadService(false);
    }
}
