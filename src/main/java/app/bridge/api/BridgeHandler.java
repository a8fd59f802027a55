package app.bridge.api;

import org.json.JSONObject;

import app.webview.engine2.CallbackContext;

/**
 * Bridge命令
 */
public interface BridgeHandler {
    /**
     * 执行指定命令
     *
     * @param action          动作
     * @param args            参数
     * @param callbackContext 回调对象
     */
    String handle(String action, JSONObject args, CallbackContext callbackContext);
}
