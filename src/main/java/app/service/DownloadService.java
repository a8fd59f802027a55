package app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.cache.model2.ActivityTabbedBinding;
import app.cache.model2.DownloadJobService;
import app.cache.model2.EffectFragment;

/** Runs the queued downloads of the download provider (EffectFragment syncs and starts them). */
public class DownloadService extends Service {
    public static Class<?> serviceClass() {
        return DownloadService.class;
    }

    public static Class<?> jobServiceClass() {
        return DownloadJobService.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EffectFragment.getInstance(this).attachService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ActivityTabbedBinding.Companion foreground = ActivityTabbedBinding.getInstance(this).getForeground();
        if (foreground != null && foreground.notification != null) {
            startForeground(foreground.id, foreground.notification);
        }
        EffectFragment.getInstance(this).scheduleSync();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
