/*
 * Bridges one web action to the shared RewardManager, then hands that action's arguments to a
 * static AdConfigParser. Every instance shares this parser: the first constructor creates it
 * unless configProxy installed one earlier.
 */
package org.n.chaos.plugin.reward;

import android.content.Context;

import org.json.JSONObject;

import app.RequestFilter.Decoders.StringDecoder;
import app.webview.engine2.CallbackContext;
import app.webview.engine2.WebPlugin;
import app.bridge.command.BridgeCommand;
import sdk.modules.reward.core.RewardManager;
import app.ads.config2.AdConfigParser;

public class RewardPlugin extends WebPlugin {
    public static AdConfigParser mRewardPluginProxy;

    public RewardPlugin(Context context, BridgeCommand command) {
        super(context, command);
        if (mRewardPluginProxy == null) {
            mRewardPluginProxy = new AdConfigParser(context);
        }
    }

    /**
     * A null builder is ignored, so the current parser stays in place.
     */
    public static synchronized void configProxy(AdConfigParser builder) {
        if (builder != null) {
            mRewardPluginProxy = builder;
        }
    }

    @Override
    public String getVersion() {
        return StringDecoder.transform("");
    }

    @Override
    public String exec(String action, JSONObject args, CallbackContext callback) {
        if (action.equals(StringDecoder.transform(""))) {
            RewardManager.instance().execute(action, callback);
            if (mRewardPluginProxy != null) {
                mRewardPluginProxy.parse(args);
            }
        }
        // Returns null whatever the action; only the matching action has any effect.
        return null;
    }
}
