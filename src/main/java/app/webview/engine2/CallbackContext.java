package app.webview.engine2;

/**
 * Reply channel of one call from a page, named by its callback id: a result goes back to the
 * page through the plugin manager.
 */
public class CallbackContext {

    private final PluginManager manager;
    private String callbackId;

    public CallbackContext(PluginManager manager) {
        this.manager = manager;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void sendPluginResult(PluginResult result) {
        if (manager != null) {
            manager.sendResult(result, callbackId);
        }
    }
}
