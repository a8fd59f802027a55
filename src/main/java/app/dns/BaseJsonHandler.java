/*
 * Abstract task base holding a shared registry of web plugin callbacks keyed by id, where each
 * registered callback gets at most one result.
 */
package app.dns;

import java.util.concurrent.ConcurrentHashMap;

import app.dns.request.Task2;
import app.webview.engine2.CallbackContext;
import app.webview.engine2.PluginResult;

public abstract class BaseJsonHandler<T> implements Task2<T> {

    /** The web plugin callbacks that wait for a result, by id (the other class of this name). */
    public static class Callbacks {

        public static class InstanceHolder {
            public static Callbacks instance = new Callbacks();
        }

        public static Callbacks getInstance() {
            return InstanceHolder.instance;
        }

        public Callbacks() {
        }

        public ConcurrentHashMap<String, CallbackContext> callbacks = new ConcurrentHashMap<>();

        public void sendResult(String id, PluginResult result) {
            // Removing instead of reading makes delivery one-shot, and unknown or already-used ids
            // are ignored.
            CallbackContext callbackContext = callbacks.remove(id);
            if (callbackContext != null) {
                callbackContext.sendPluginResult(result);
            }
        }

        public void register(String id, CallbackContext callbackContext) {
            // Reusing an id replaces the earlier callback, which then never gets a result.
            callbacks.put(id, callbackContext);
        }
    }
}
