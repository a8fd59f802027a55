// Stand-in for AlexChaosPlugin of the outside Chaos web plugin library, which cannot be had.
package org.alex.alexplugin;

import android.content.Context;

import org.json.JSONObject;

import app.bridge.command.BridgeCommand;
import app.webview.engine2.CallbackContext;
import app.webview.engine2.WebPlugin;

/** The page's event-log plugin: the analytics behind it is not here, so events are dropped. */
public class AlexChaosPlugin extends WebPlugin {

    public AlexChaosPlugin(Context context, BridgeCommand command) {
        super(context, command);
    }

    @Override
    public String exec(String action, JSONObject args, CallbackContext callbackContext) {
        return null;
    }
}
