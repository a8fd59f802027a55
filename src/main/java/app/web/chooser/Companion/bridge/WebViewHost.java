package app.web.chooser.Companion.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.bridge.api.BridgeHandler;
import app.webview.engine.BridgeWebViewClient;
import app.webview.engine.InjectionState;
import app.webview.engine2.NativeMessage;
import app.webview.engine2.NativeMessageQueue;
import app.webview.engine2.PluginEntry;
import app.webview.engine2.PluginManager;
import org.n.chaos.plugin.reward.RewardPlugin;

/**
 * Hosts the app's hybrid bridge on a web view: the bridge client serves the bridge script and the
 * plugin scripts, the page calls plugins through the "_nativeWindow" interface (or a prompt),
 * PluginManager runs them, and results and events go back to the page.
 */
public class WebViewHost {

    static final String INTERFACE_NAME = "_nativeWindow";
    static final String EXEC_PREFIX = "__jsExec__:";
    static final String INIT_PREFIX = "__jsExec_init__:";

    private WebView webView;
    private Activity activity;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private final List<PluginEntry> plugins = new ArrayList<>();
    private BridgeHandler callback;
    private PluginManager pluginManager;
    private NativeMessageQueue queue;

    {
        // the bridge's plugin list (BridgeWebViewClient) offers every page the Reward plugin
        registerPlugin("Reward", RewardPlugin.class);
    }

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
    }

    public void registerPlugin(String name, Class<?> pluginClass) {
        plugins.add(new PluginEntry(name, pluginClass.getName()));
    }

    /** Handler of the actions pages send to the host itself. */
    public void setCallback(BridgeHandler callback) {
        this.callback = callback;
        if (queue != null) {
            queue.getBridgeCommand().setHandler(callback);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void init() {
        if (webView == null) {
            return;
        }
        queue = new NativeMessageQueue(webView);
        queue.getBridgeCommand().setHandler(callback);
        pluginManager = new PluginManager();
        pluginManager.setEngine(queue);
        pluginManager.init(activity != null ? activity : webView.getContext(), plugins);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new NativeWindow(pluginManager), INTERFACE_NAME);
        webView.setWebViewClient(new BridgeWebViewClient(new InjectionState(), webViewClient));
        webView.setWebChromeClient(new BridgeChromeClient(pluginManager, webChromeClient));
    }

    /** Sends a named event with its data to the page; reply gets what the page's handler gave. */
    public void sendEvent(String event, JSONObject data, ValueCallback<String> reply) {
        if (queue != null) {
            queue.sendMessage(new NativeMessage(event, data == null ? null : data.toString()), reply);
        }
    }

    /** Drops every reference; the host is not used afterwards. */
    public void release() {
        if (pluginManager != null) {
            pluginManager.destroy();
        }
        if (queue != null) {
            queue.release();
        }
        if (webView != null) {
            webView.removeJavascriptInterface(INTERFACE_NAME);
        }
        plugins.clear();
        pluginManager = null;
        queue = null;
        webView = null;
        activity = null;
        webViewClient = null;
        webChromeClient = null;
    }

    /** The page's way in: exec(plugin, action, args JSON, callback id). */
    static final class NativeWindow {
        private final PluginManager manager;

        NativeWindow(PluginManager manager) {
            this.manager = manager;
        }

        @JavascriptInterface
        public String exec(String plugin, String action, String args, String callbackId) {
            return manager.execute(plugin, action, args, callbackId);
        }
    }

    /** Answers the bridge's prompts and hands everything else to the page's own chrome client. */
    static final class BridgeChromeClient extends WebChromeClient {
        private final PluginManager manager;
        private final WebChromeClient client;

        BridgeChromeClient(PluginManager manager, WebChromeClient client) {
            this.manager = manager;
            this.client = client;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (defaultValue != null && defaultValue.startsWith(INIT_PREFIX)) {
                result.confirm("1");
                return true;
            }
            if (defaultValue != null && defaultValue.startsWith(EXEC_PREFIX)) {
                try {
                    JSONArray call = new JSONArray(defaultValue.substring(EXEC_PREFIX.length()));
                    result.confirm(manager.execute(call.optString(0), call.optString(1), message,
                            call.isNull(2) ? null : call.optString(2)));
                } catch (Exception e) {
                    result.cancel();
                }
                return true;
            }
            return client != null ? client.onJsPrompt(view, url, message, defaultValue, result)
                    : super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (client != null) client.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (client != null) client.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (client != null) client.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return client != null ? client.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return client != null ? client.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return client != null ? client.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
            return client != null ? client.onShowFileChooser(view, filePathCallback, params)
                    : super.onShowFileChooser(view, filePathCallback, params);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (client != null) client.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (client != null) client.onHideCustomView();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (client != null) client.onPermissionRequest(request); else super.onPermissionRequest(request);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return client != null ? client.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                    : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (client != null) client.onCloseWindow(window);
        }
    }
}
