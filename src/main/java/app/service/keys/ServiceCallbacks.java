/*
 * Declares handlers for the Intent of an Android service bind or start command.
 */
package app.service.keys;

import android.content.Intent;
import android.os.IBinder;

public interface ServiceCallbacks {
    IBinder onBind(Intent intent);
    void onStartCommand(Intent intent, int flags, int startId);
}
