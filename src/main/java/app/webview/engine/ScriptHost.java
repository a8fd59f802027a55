package app.webview.engine;

import android.webkit.WebView;

/**
 * Adds a script element to the loaded page; its request is answered by BridgeWebViewClient.shouldInterceptRequest.
 */
public final class ScriptHost {

    private ScriptHost() {
    }

    public static void injectScript(WebView view, String scriptName) {
        if (view == null || scriptName == null) {
            return;
        }
        String js = "(function(){var s=document.createElement('script');s.type='text/javascript';"
                + "s.src='" + scriptName.replace("'", "\\'") + "';"
                + "(document.head||document.documentElement).appendChild(s);})()";
        view.evaluateJavascript(js, null);
    }
}
