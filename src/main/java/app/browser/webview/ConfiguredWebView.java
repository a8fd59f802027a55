/*
 * A WebView that applies a fixed browsing setup after BaseWebView's constructor work. It turns on
 * JavaScript, DOM storage, databases, wide viewport and zoom. It turns off file access and popup
 * windows, blocks mixed content, and accepts third-party cookies. API-level checks guard calls
 * that exist or matter only on some versions. try blocks around some groups let a failing call
 * skip only its group. loadUrl drops null or empty URLs.
 */
package app.browser.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import app.camera.ui.StringHelper;

public class ConfiguredWebView extends BaseWebView {
    public ConfiguredWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after BaseWebView's constructor has already done its reflective calls and set the
        // user agent.
        configure(context);
    }

    @Override
    public void loadUrl(String url) {
        // TextUtils.isEmpty treats null and "" alike, so neither one reaches WebView.loadUrl.
        if (TextUtils.isEmpty(url))
            return;
        super.loadUrl(url);
    }

    /**
     * Can re-enable the file access that configure turns off. configure runs only from the
     * constructor, so a later call here is not overwritten.
     */
    public void setWebViewFileAccess(boolean e) {
        getSettings().setAllowFileAccess(e);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public final void configure(Context context) {
        WebSettings s = getSettings();
        try {
            // JavaScript is wrapped on its own, so a failure here does not stop the settings after
            // it.
            s.setJavaScriptEnabled(true);
        } catch (Exception ignored) {
        }
        s.setDomStorageEnabled(true);
        s.setLoadsImagesAutomatically(true);

        s.setSaveFormData(true);
        s.setDatabaseEnabled(true);

        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);

        s.setBuiltInZoomControls(true);
        PackageManager pm = context.getPackageManager();
        // The on-screen zoom buttons show only when the device reports neither feature named via
        // StringHelper.transform. Pinch zoom from setBuiltInZoomControls stays on either way.
        s.setDisplayZoomControls(!(pm.hasSystemFeature(StringHelper.transform("")) || pm.hasSystemFeature(StringHelper.transform(""))));

        setVerticalScrollBarEnabled(true);
        setVerticalScrollbarOverlay(true);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

        s.setCacheMode(WebSettings.LOAD_DEFAULT);

        // One try covers these three calls, so an exception in an earlier one skips the later ones
        // in this block.
        try {
            if (Build.VERSION.SDK_INT < 33) { // the app cache calls are gone from API 33
                s.setAppCachePath(context.getCacheDir().toString());
            }
            if (Build.VERSION.SDK_INT < 17) {
                s.setEnableSmoothTransition(true);
            }
            if (Build.VERSION.SDK_INT < 19) {
                // The database path is the cache directory's string with a StringHelper-derived
                // suffix appended.
                s.setDatabasePath(context.getCacheDir() + StringHelper.transform(""));
            }
        } catch (Exception ignored) {
        }
        try {
            if (Build.VERSION.SDK_INT > 16) {
                s.setMediaPlaybackRequiresUserGesture(true);
            }
        } catch (Throwable ignored) {

        }


        // Same API 33 cutoff as setAppCachePath above, so the cache path and the enable flag are
        // applied together.
        if (Build.VERSION.SDK_INT < 33) {
            s.setAppCacheEnabled(true);
        }
        s.setGeolocationDatabasePath(context.getFilesDir().toString());
        // File access defaults to off here. setWebViewFileAccess is the only way in this class to
        // turn it back on.
        s.setAllowFileAccess(false);
        s.setSupportZoom(true);
        s.setAllowContentAccess(true);
        s.setJavaScriptCanOpenWindowsAutomatically(false);

        s.setDefaultTextEncodingName(StringHelper.transform(""));
        // These two file-URL settings exist only from API 16, so older versions skip them.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            s.setAllowFileAccessFromFileURLs(false);
            s.setAllowUniversalAccessFromFileURLs(false);
        }
        s.setSupportMultipleWindows(false);


        try {
            // With NEVER_ALLOW, an HTTPS page does not load HTTP subresources.
            if (Build.VERSION.SDK_INT >= 21)
                s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        } catch (Exception ignored) {
        }
        try {
            // CookieManager is a process-wide singleton, but this setting applies per WebView and
            // exists from API 21.
            if (Build.VERSION.SDK_INT >= 21)
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        } catch (Exception ignored) {

        }
    }
}
