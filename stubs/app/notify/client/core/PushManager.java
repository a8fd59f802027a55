// Stand-in for the outside push client's manager (app.notify.client.core); no push service is rebuilt.
package app.notify.client.core;

import app.notify.client.core.message.NotifyHandler;

/** Keeps the app's push endpoint settings and its registered handler; calls no network. */
public final class PushManager {
    public static int appId;
    public static int productId;
    public static int version;
    public static String endpoint;
    private static volatile NotifyHandler handler;

    private PushManager() {
    }

    public static void updateInfo(int appId, int productId, int version, String endpoint) {
        PushManager.appId = appId;
        PushManager.productId = productId;
        PushManager.version = version;
        PushManager.endpoint = endpoint;
    }

    public static void register(NotifyHandler value) {
        handler = value;
    }

    public static NotifyHandler getHandler() {
        return handler;
    }
}
