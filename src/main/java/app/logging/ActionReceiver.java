package app.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Takes the telemetry commands that other processes broadcast and runs them as the service would. */
public class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            LogService.dispatch(context, intent.getIntExtra("", 0), intent);
        }
    }
}
