// Stand-in for the push client's callback holder (app.notify.client.core.message, outside push client).
package app.notify.client.core.message;

public final class AdState {
    private static volatile NotifyCallback callback;

    private AdState() {
    }

    public static void setCallback(NotifyCallback value) {
        callback = value;
    }

    public static NotifyCallback getCallback() {
        return callback;
    }
}
