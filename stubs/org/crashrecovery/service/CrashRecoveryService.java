// Stand-in for the outside crash-recovery service, which cannot be had: a service that takes its start and stops.
package org.crashrecovery.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CrashRecoveryService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
