// Stand-in for CallbackContext of the outside Chaos web plugin library, which cannot be had.
package app.webview.engine2;

/**
 * Reply channel of one call from a page, named by its callback id. Without the library there is
 * no page to reply to: the last result sent is only kept.
 */
public class CallbackContext {

    private String callbackId;
    private PluginResult lastResult;

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void sendPluginResult(PluginResult result) {
        this.lastResult = result;
    }
}
