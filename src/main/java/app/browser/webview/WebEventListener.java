/*
 * Gathers callbacks shaped like Android's WebViewClient and WebChromeClient, plus a download
 * callback, into one interface. A single implementation such as WebEventHandler can then handle
 * page lifecycle, JavaScript dialogs, SSL errors, downloads and request interception together.
 * Most boolean results follow the WebView convention that true means the implementation handled
 * the event itself.
 */
package app.browser.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebEventListener {
    void getVisitedHistory(ValueCallback<String[]> valueCallback);

    Bitmap getDefaultVideoPoster();

    void onPermissionRequest(PermissionRequest request);

    void onMessagePair(WebView view, Message msg1, Message msg2);

    void onFormResubmission(WebView view, Message dontResend, Message resend);

    void onScaleChanged(WebView view, float oldScale, float newScale);

    /**
     * true means the implementation will deliver a new WebView through resultMsg. false declines
     * the window.
     */
    boolean onCreateWindow(final WebView view, boolean dialog, boolean userGesture, Message resultMsg);

    void doUpdateVisitedHistory(WebView view, String url, boolean isReload);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onPageCommitVisible(WebView view, String url);

    @Deprecated
    void onConsoleMessage(String message, int lineNumber, String sourceID);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed);

    void onReceivedLoginRequest(WebView view, String realm, String account, String args);

    void onReceivedClientCertRequest(WebView view, ClientCertRequest request);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onHideCustomView();

    void onUnhandledKeyEvent(WebView view, KeyEvent event);

    boolean shouldOverrideKeyEvent(WebView view, KeyEvent event);

    void onLoadResource(WebView view, String url);

    /**
     * Returns whether the download was handled. In WebEventHandler this is the result of
     * WebUtils.openUrl.
     */
    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    void onProgressChanged(WebView view, int newProgress);

    /**
     * One of two interception overloads. Returning null loads the resource normally.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    /**
     * Carries the page URL in addition to the usual arguments. An implementation should finish the
     * handler with proceed or cancel.
     */
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error, String url);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * true means the implementation will confirm or cancel result itself.
     */
    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    void onReceivedTitle(WebView view, String title);

    void onCloseWindow(WebView window);

    void onRequestFocus(WebView view);

    boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result);

    /**
     * View shown while a video is loading. WebEventHandler inflates it from its activity.
     */
    View getVideoLoadingProgressView();

    void onReceivedIcon(WebView view, Bitmap icon);

    /**
     * URL-only interception overload. null means no override.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

    boolean onJsAlert(WebView view, String url, String message, JsResult result);
}
