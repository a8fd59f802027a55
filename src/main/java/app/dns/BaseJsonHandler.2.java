package app.dns;

import java.util.concurrent.ConcurrentHashMap;

import app.webview.engine2.CallbackContext;
import app.webview.engine2.PluginResult;

public class BaseJsonHandler {

    public static class InstanceHolder {
        public static BaseJsonHandler instance = new BaseJsonHandler();
    }

    public static BaseJsonHandler getInstance() {
        return InstanceHolder.instance;
    }

    public BaseJsonHandler() {
    }

    public ConcurrentHashMap<String, CallbackContext> callbacks = new ConcurrentHashMap<>();

    public void sendResult(String id, PluginResult result) {
        CallbackContext callbackContext = callbacks.remove(id);
        if (callbackContext != null) {
            callbackContext.sendPluginResult(result);
        }
    }

    public void register(String id, CallbackContext callbackContext) {
        callbacks.put(id, callbackContext);
    }

}
