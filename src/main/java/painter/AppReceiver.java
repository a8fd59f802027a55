package painter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cache.model2.NotifyReceiver;

public class AppReceiver extends BroadcastReceiver {
    public NotifyReceiver receiverDelegate = new NotifyReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.receiverDelegate.onReceive(context, intent);
    }
}
