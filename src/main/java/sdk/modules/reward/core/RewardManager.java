package sdk.modules.reward.core;

import app.webview.engine2.CallbackContext;
import app.webview.engine2.PluginResult;

/** The reward module behind the page's Reward plugin: answers the page that its action was taken. */
public final class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();

    public static RewardManager instance() {
        return INSTANCE;
    }

    public void execute(String action, CallbackContext callback) {
        if (callback != null) {
            callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, action));
        }
    }
}
