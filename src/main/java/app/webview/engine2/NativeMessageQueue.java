/*
 * Turns plugin results and events into JavaScript and runs it in the bound WebView, always posted
 * to the main thread; after release nothing more is run.
 */
package app.webview.engine2;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import app.bridge.command.BridgeCommand;

/**
 * The way back to the page: plugin results go to JS_BRIDGE.callbackFromNative, events to
 * JS_BRIDGE.onMessageFromNative, on the main thread. Holds the command whose handler takes the
 * page's own actions.
 */
public class NativeMessageQueue {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BridgeCommand bridgeCommand = new BridgeCommand() {
    };
    private WebView webView;

    public NativeMessageQueue(WebView webView) {
        this.webView = webView;
    }

    public BridgeCommand getBridgeCommand() {
        return bridgeCommand;
    }

    public void sendResult(PluginResult result, String callbackId) {
        // A result with no callback id has nowhere to go and is dropped.
        if (result == null || callbackId == null) {
            return;
        }
        // ok compares the int status with OK's ordinal. The message goes unquoted into the array,
        // so it must already be JSON text: message "\"hi\"" arrives in the page as ["hi"].
        boolean ok = result.getStatus() == PluginResult.Status.OK.ordinal();
        evaluate("JS_BRIDGE.callbackFromNative(" + JSONObject.quote(callbackId) + "," + ok + ","
                + result.getStatus() + ",[" + result.getMessage() + "]," + result.isKeepCallback() + ");", null);
    }

    public void sendMessage(NativeMessage message, ValueCallback<String> reply) {
        StringBuilder js = new StringBuilder();
        message.appendTo(js);
        evaluate(js.toString(), reply);
    }

    private void evaluate(String js, ValueCallback<String> reply) {
        // webView is read inside the posted task, so a release that lands before the task runs
        // makes it skip the call.
        mainHandler.post(() -> {
            WebView view = webView;
            if (view != null) {
                view.evaluateJavascript(js, reply);
            }
        });
    }

    public void release() {
        webView = null;
    }
}
