/*
 * A WebView subclass whose constructor runs setup before any page loads: a reflective call on API
 * 11 to 16, a user agent from WebUtils.applyUserAgent, then a reflective AccessibilityManager call
 * on API 17. initWebView runs the three steps in that order. Each step catches its own exceptions,
 * so a failure in one does not stop the next or the constructor.
 */
package app.browser.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

import app.tortelio.WebUtils;
import app.camera.ui.StringHelper;

public class BaseWebView extends WebView {

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs inside the superclass constructor chain, so subclasses such as ConfiguredWebView
        // see this setup done before their own constructor body runs.
        initWebView();
    }

    @Override
    public boolean isPrivateBrowsingEnabled() {
        // Only on API 15 a null settings object yields false; every other version, and API 15 with
        // settings present, delegates to the superclass.
        if (Build.VERSION.SDK_INT == 15) {
            WebSettings settings = getSettings();
            if (settings == null)
                return false;
        }
        return super.isPrivateBrowsingEnabled();
    }

    // On API 17 only: reflectively invokes a method of the enabled AccessibilityManager with 0.
    public final void patchAccessibilityManager() {
        if (Build.VERSION.SDK_INT != 17) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            // The service name comes from StringHelper.transform. A null manager or a failed cast
            // throws inside the try and is ignored.
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(StringHelper.transform(""));
            if (!manager.isEnabled()) {
                return;
            }
            // getDeclaredMethod sees only methods declared on the manager's runtime class, not
            // inherited ones. A missing method is swallowed by the catch.
            Method method = manager.getClass().getDeclaredMethod(StringHelper.transform(""), int.class);
            method.setAccessible(true);
            method.invoke(manager, 0);
        } catch (Exception ignored) {
        }
    }

    // On API 11 to 16: reflectively calls a WebView method; true when the call was attempted.
    public final boolean patchLegacyWebView() {
        try {
            // The range is 11 inclusive to 17 exclusive. The result is true once
            // invokeWebViewMethod was called, even if that call failed, because it swallows its
            // own exceptions.
            if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17) {
                invokeWebViewMethod(StringHelper.transform(""), StringHelper.transform(""));
                return true;
            }
        } catch (Exception ignored) { }
        return false;
    }

    public final void initWebView() {
        patchLegacyWebView();
        try {
            WebUtils.applyUserAgent(getSettings());
        } catch (Throwable ignored) {
        }
        patchAccessibilityManager();
    }

    /**
     * Looks up a one-String method declared on WebView itself, not on this subclass, and invokes
     * it on this view with arg. Lookup and invocation failures are ignored, so callers cannot tell
     * whether it ran.
     */
    public final void invokeWebViewMethod(String name, String arg) {
        try {
            Method method = WebView.class.getDeclaredMethod(name, String.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(this, arg);
            }
        } catch (Exception ignored) {
        }
    }
}
