package app.webview.engine2;

import android.content.Context;

import org.json.JSONObject;

import app.bridge.command.BridgeCommand;

/**
 * A page plugin that PluginManager creates by class name with its (Context, BridgeCommand)
 * constructor; exec runs one action a page calls and answers through the callback context.
 */
public abstract class WebPlugin {
    public final Context context;
    public final BridgeCommand command;

    public WebPlugin(Context context, BridgeCommand command) {
        this.context = context;
        this.command = command;
    }

    /** Null lets PluginManager hand getPluginVersion on to exec. */
    public String getVersion() {
        return null;
    }

    /** Runs the action; a non-null answer goes back to the page at once. */
    public abstract String exec(String action, JSONObject args, CallbackContext callbackContext);

    public void destroy() {
    }
}
