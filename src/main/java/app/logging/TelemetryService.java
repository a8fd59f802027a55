package app.logging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The Android service that LogService's commands start; it hands each command to LogService. */
public class TelemetryService extends Service {
    public LogService logService;

    @Override
    public void onCreate() {
        super.onCreate();
        logService = new LogService(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return logService.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
