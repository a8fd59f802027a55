// Stand-in for TercelWebView of the outside Tercel web view library (org.tercel.libexportedwebview), which cannot be had.
package org.tercel.libexportedwebview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.browser.webview.WebEventListener;

/**
 * A WebView with JavaScript on whose page events go to one browser callback. It has no file
 * chooser, so activity results are ignored.
 */
public class TercelWebView extends WebView {

    private WebEventListener browserCallback;

    private final WebViewClient viewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (browserCallback != null) {
                browserCallback.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (browserCallback != null) {
                browserCallback.onPageFinished(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return browserCallback != null
                    && browserCallback.shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (browserCallback != null) {
                browserCallback.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (browserCallback != null) {
                browserCallback.onReceivedTitle(view, title);
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    public TercelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(viewClient);
        setWebChromeClient(chromeClient);
    }

    public void setBrowserCallback(WebEventListener callback) {
        this.browserCallback = callback;
    }

    public WebViewClient getTercelWebViewCient() {
        return viewClient;
    }

    public WebChromeClient getTercelWebChromeClient() {
        return chromeClient;
    }

    /**
     * Activity result for the page (file chooser); there is none here.
     */
    public void चरचरि््क(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Detaches the view and destroys it; it must not be used afterwards.
     */
    public void रचिि() {
        browserCallback = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
