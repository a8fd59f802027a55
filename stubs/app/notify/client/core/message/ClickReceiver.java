// Stand-in for the push client's click receiver (app.notify.client.core.message, outside push client): takes a tapped push.
package app.notify.client.core.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notify.client.core.PushManager;

/** Hands a tapped push notification (NotifyHandler.ACTION_CLICK) to the registered handler. */
public class ClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotifyHandler handler = PushManager.getHandler();
        if (handler != null) {
            handler.onClick(intent);
        }
    }
}
