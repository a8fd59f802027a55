/*
 * Runs push-related startup as a fixed chain of calls. It first sets the context and event
 * tracker, then starts the push SDK and the analytics tracker, then installs the bridge, and last
 * sets the login listener.
 */
package app.push.impl;

import android.content.Context;

public class AppInitializer {
    public static void initAll(Context context) {
        ReceiverRegistrar.INSTANCE.registerReceiver(context);
        PushInitTask.init(context);
        ServiceStarter.startPushService(context);
        BootstrapRunner.INSTANCE.runInit(context);
        ChannelSetup.INSTANCE.registerChannels(context);
    }
}
