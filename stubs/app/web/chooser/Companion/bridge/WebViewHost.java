// Stand-in for the web view host of the outside Chaos web plugin library, which cannot be had.
package app.web.chooser.Companion.bridge;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.bridge.api.BridgeHandler;

/**
 * Binds a web view, its activity and page plugins. Without the library there is no JavaScript
 * bridge: init only puts the given clients on the web view, and the plugins are kept by name.
 */
public class WebViewHost {

    private WebView webView;
    private Activity activity;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private final Map<String, Class<?>> plugins = new LinkedHashMap<>();
    private BridgeHandler callback;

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
        plugins.put(name, pluginClass);
    }

    public void init() {
        if (webView == null) {
            return;
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
    }

    /** Handler of the actions pages send; without the bridge no page sends any. */
    public void setCallback(BridgeHandler callback) {
        this.callback = callback;
    }

    /**
     * Sends a named event with its data to the page. Without the bridge the page cannot receive
     * it, so it is dropped and the reply callback is not called.
     */
    public void sendEvent(String event, JSONObject data, ValueCallback<String> reply) {
    }

    /** Drops every reference; the host is not used afterwards. */
    public void release() {
        plugins.clear();
        webView = null;
        activity = null;
        webViewClient = null;
        webChromeClient = null;
    }
}
