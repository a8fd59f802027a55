// Stand-in for the web view host of the outside Chaos web plugin library, which cannot be had.
package app.web.chooser.Companion.bridge;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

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

    /** Drops every reference; the host is not used afterwards. */
    public void release() {
        plugins.clear();
        webView = null;
        activity = null;
        webViewClient = null;
        webChromeClient = null;
    }
}
