/*
 * Listens for system connectivity broadcasts and passes the resulting connection type to a
 * NetworkCallback. register creates a new inner receiver, stores the callback and registers on the
 * application context; unregister removes it from that same application context. The inner
 * receiver reads the callback field of the enclosing instance, so register must run before any
 * broadcast can be handled.
 */
package app.webview.engine2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver {

    public NetworkCallback callback;

    public ConnectivityReceiver receiver;

    /**
     * Does nothing if register was never called or no context is given.
     */
    public void unregister(Context context){
        if (receiver != null && context!=null) {
            context.getApplicationContext().unregisterReceiver(receiver);
        }
    }

    public void register(Context context,NetworkCallback callback){
        receiver = new ConnectivityReceiver();
        this.callback=callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.getApplicationContext().registerReceiver(receiver, filter);
    }


    public class ConnectivityReceiver
            extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);


            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // 这里判断是否有网络
            if (activeNetwork != null && activeNetwork.isAvailable()) {
                int type=activeNetwork.getType();
                // Only Wi-Fi and mobile types are reported; an available network of any other type
                // produces no callback at all.
                if(type==ConnectivityManager.TYPE_WIFI){
                    callback.onNetworkChanged(ConnectivityManager.TYPE_WIFI);
                }else if (type==ConnectivityManager.TYPE_MOBILE){
                    callback.onNetworkChanged(ConnectivityManager.TYPE_MOBILE);
                }
            }
            // 无网络
            else {
                // -1 means there is no active network, or the active one is not available.
                callback.onNetworkChanged(-1);
            }
        }
    }
}
