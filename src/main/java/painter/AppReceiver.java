/*
 * Hands every broadcast, with its context and intent unchanged, to one NotifyReceiver created with
 * this receiver.
 */
package painter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.guide.NotifyReceiver;

public class AppReceiver extends BroadcastReceiver {
    public NotifyReceiver receiverDelegate = new NotifyReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.receiverDelegate.handleIntent(context, intent);
    }
}
