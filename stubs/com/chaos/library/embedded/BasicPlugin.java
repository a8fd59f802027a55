// Stand-in for the basic plugin of the outside Chaos web plugin library, which cannot be had.
package com.chaos.library.embedded;

import android.content.Context;

import org.json.JSONObject;

import app.bridge.api.BridgeHandler;
import app.bridge.command.BridgeCommand;
import app.webview.engine2.CallbackContext;
import app.webview.engine2.WebPlugin;

/** The page host's own plugin: hands each action the page sends to the host's handler. */
public class BasicPlugin extends WebPlugin {

    public BasicPlugin(Context context, BridgeCommand command) {
        super(context, command);
    }

    @Override
    public String exec(String action, JSONObject args, CallbackContext callbackContext) {
        BridgeHandler handler = command == null ? null : command.getHandler();
        return handler == null ? null : handler.handle(action, args, callbackContext);
    }
}
