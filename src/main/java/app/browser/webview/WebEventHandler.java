/*
 * Implements WebEventListener with mostly no-op callbacks and acts on a few of them. JavaScript
 * alert, confirm, prompt and beforeunload show WebDialogs when an activity is set. Downloads go to
 * WebUtils.openUrl. SSL errors are resolved by a user dialog whose accept choices are remembered.
 * setActivity must be called before dialogs or the video progress view are needed. SSL accept
 * records live in static fields, shared by every instance for the life of the process.
 */
package app.browser.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.resources.ids.TersearchViewIds;
import app.tortelio.IntentUrlHandler;
import app.tortelio.WebDialogs;
import app.tortelio.WebUtils;
import app.camera.ui.StringHelper;

public class WebEventHandler implements WebEventListener {
    // Hash codes of host and certificate pairs for which the user chose to proceed despite an SSL error.
    public static List<Integer> trustedCertHashes;

    /**
     * Holds the full keys matching trustedCertHashes. Auto-proceed needs a key in both, so a
     * matching hash alone never approves a certificate.
     */
    private static final Set<String> acceptedCertificateKeys = new HashSet<>();

    /**
     * Context for dialogs and inflation. It stays null until setActivity is called.
     */
    public Activity activity;

    @Override
    public boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Passes the URL with a StringHelper-derived argument and returns WebUtils.openUrl's
        // result unchanged as the handled flag.
        return WebUtils.openUrl(activity, url, StringHelper.transform(""));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        // false declines every new window, matching setSupportMultipleWindows(false) in
        // ConfiguredWebView.
        return false;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // null tells the WebView to fetch the resource normally.
        return null;
    }


    @Override
    public void onHideCustomView() {
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflates the progress layout with the activity as context and no parent view.
        return LayoutInflater.from(activity).inflate(TersearchViewIds.tersearch_video_loading_progress, null);
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    @Override
    public void onCloseWindow(WebView window) {

    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // false leaves console messages to the WebView's default handling.
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // true tells the WebView the dialog will complete result. Without an activity, false hands
        // the confirm back to the WebView.
        if (activity != null) {
            WebDialogs.showJsConfirm(activity, url, message, result);
            return true;
        }
        return false;
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }

    @Override
    public void onRequestFocus(WebView view) {

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {

    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {

    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {

    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (activity != null) {
            WebDialogs.showJsPrompt(activity, url, message, defaultValue, result);
            return true;
        }
        return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (activity != null) {
            // beforeunload reuses the confirm dialog, so the user's choice completes result the
            // same way.
            WebDialogs.showJsConfirm(activity, url, message, result);
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (activity != null) {
            // Same pattern as onJsConfirm: a dialog when an activity exists, otherwise default
            // handling.
            WebDialogs.showJsAlert(activity, url, message, result);
            return true;
        }
        return false;

    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {

    }

    @Override
    public void onMessagePair(WebView view, Message msg1, Message msg2) {

    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error, String url) {
        // An empty URL returns without calling proceed or cancel on the handler.
        if (TextUtils.isEmpty(url))
            return;
        // The shared list is created lazily on the first SSL error of the process.
        if (trustedCertHashes == null)
            trustedCertHashes = new ArrayList<>();
        final String host = IntentUrlHandler.extractHost(url);
        final String key = certificateKey(host, error);
        // A null key, meaning no host or no certificate, always falls through to the dialog.
        if (key != null && trustedCertHashes.contains(key.hashCode())
                && acceptedCertificateKeys.contains(key)) {
            handler.proceed();
        } else {
            // onCancel and onNegative both cancel. Only onPositive proceeds and records the
            // choice.
            WebDialogs.showSslErrorDialog(activity, new WebDialogs.SslErrorListener() {
                @Override
                public void onCancel() {
                    handler.cancel();
                }

                @Override
                public void onPositive() {
                    handler.proceed();
                    // With a null key the load proceeds this once, but nothing is recorded, so the
                    // next error for it asks again.
                    if (key != null) {
                        trustedCertHashes.add(key.hashCode());
                        acceptedCertificateKeys.add(key);
                    }
                }

                @Override
                public void onNegative() {
                    handler.cancel();
                }
            });
        }
    }

    /**
     * Builds host, primary error code and certificate identity joined by newlines, or null if host
     * or certificate is missing. On API 29 and above the identity is the Base64 DER encoding.
     * Otherwise, or if encoding fails, it is cert.toString(). Example: host "a.test", error 3 and
     * identity "X" give "a.test\n3\nX".
     */
    private static String certificateKey(String host, SslError error) {
        SslCertificate cert = error == null ? null : error.getCertificate();
        if (host == null || cert == null)
            return null;
        String id = cert.toString();
        if (Build.VERSION.SDK_INT >= 29) {
            X509Certificate x509 = cert.getX509Certificate();
            if (x509 != null) {
                try {
                    id = Base64.encodeToString(x509.getEncoded(), Base64.NO_WRAP);
                } catch (CertificateEncodingException ignored) {
                }
            }
        }
        // Including the primary error means the same certificate with a different error type
        // prompts the user again.
        return host + '\n' + error.getPrimaryError() + '\n' + id;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // false lets the WebView process every key event itself.
        return false;
    }

}
