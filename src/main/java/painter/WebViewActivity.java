/*
 * Shows one web page whose URL and title come from the launching Intent. When the extra_tag extra
 * is true, which is its default, it also connects the page to payment, share, request and login
 * callbacks held on shared singletons. onCreate reads the extras, then calls initViews before
 * initWebView, because initWebView uses the views that initViews looks up. WebClient shows and
 * hides the progress and loading views around each page load, and login results reach the page
 * through notifyPayResult as a JavaScript call. onDestroy clears each singleton callback that
 * onCreate sets and releases the host.
 */
package painter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.R;
import com.chaos.plugin.iap.IAPPlugin;
import com.chaos.plugin.iap.api.GoodsApi;
import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.data.VipGoodsGroup;

import java.util.HashMap;
import java.util.List;

import org.corelab.daltarix.Daltarix;
import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

import app.wxapi.wxentry.event.WebBridgeManager;
import app.wxapi.wxentry.event.PayCallback;
import app.wxapi.wxentry.event.ShareCallback;
import app.wxapi.wxentry.event.PayResultListener;
import app.wxapi.login.LoginCallback;
import app.wxapi.login.LoginManager;
import app.Companion.core.billing.AnalyticsTracker;
import app.Companion.core.billing.GoodsRepository;
import app.Companion.core.request.PayResultCallback;
import app.Companion.base.PermissionItem;
import app.web.chooser.Companion.bridge.WebViewHost;
import app.ui.Companion.BrilaTra;
import app.browser.webview.WebEventHandler;

public class WebViewActivity extends PermissionItem {
    /**
     * Comes from the extra_tag extra and defaults to true; it decides whether the bridge callbacks
     * and the WebViewHost are set up.
     */
    public boolean iapEnabled;
    public TextView loadingView;
    /**
     * These pay fields are only read here, and are replayed to AnalyticsTracker.autoId.pay when
     * request code 100000 returns.
     */
    public String payAmount;
    public String payDesc;
    public String payExtra;
    public String payProductId;
    public String payTitle;
    public LoadingView progressBar;
    public boolean showTitleBar;
    public String title;
    public RelativeLayout titleBar;
    public TextView titleTextView;
    public String url;
    public TercelWebView webView;
    /**
     * Created only when iapEnabled is true; onDestroy releases it and sets it back to null.
     */
    public WebViewHost webViewHost = null;

    /**
     * Browser callback that shows the progress and loading views when a page starts and hides them
     * after it finishes.
     */
    public class WebClient extends WebEventHandler {
        public WebClient(Context context) {
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // Hiding is deferred 1000 ms through postDelayed, so the indicators stay up for one
            // second after each finished load; the null checks cover views the layout might lack.
            if (WebViewActivity.this.progressBar != null) {
                WebViewActivity.this.progressBar.postDelayed(new Runnable() {
                    public void run() {
                        WebViewActivity.this.progressBar.hide();
                        if (WebViewActivity.this.loadingView != null) {
                            // 8 is View.GONE.
                            WebViewActivity.this.loadingView.setVisibility(8);
                        }
                    }
                }, 1000);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            return super.shouldOverrideUrlLoading(webView, str);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            if (WebViewActivity.this.progressBar != null) {
                WebViewActivity.this.progressBar.show();
            }
            if (WebViewActivity.this.loadingView != null) {
                // 0 is View.VISIBLE.
                WebViewActivity.this.loadingView.setVisibility(0);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 100000 repeats the pay call only while autoId's id is above -1; for
        // example, id 0 passes and id -1 skips it.
        if (i == 100000 && AnalyticsTracker.autoId.getId() > -1) {
            AnalyticsTracker.autoId.pay(this, this.payTitle, this.payDesc, this.payAmount, this.payProductId, this.payExtra);
        }
        // Every result, including 100000, is also forwarded to the web view through चरचरि््क.
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView != null) {
            tercelWebView.चरचरि््क(i, i2, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used first; with no history on API 19 and up, the page's
        // window.chaosWebViewGoBackEnable is read, and the activity closes unless the returned
        // JSON string is exactly "false", so an undefined value ("null") still closes it.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else if (Build.VERSION.SDK_INT >= 19) {
            this.webView.evaluateJavascript("javascript:window.chaosWebViewGoBackEnable", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String str) {
                    if (!"false".equals(str)) {
                        // The qualified super reaches the activity's inherited back handling from
                        // inside the anonymous callback, instead of re-running this JavaScript
                        // check.
                        WebViewActivity.super.onBackPressed();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.title = getIntent().getStringExtra("extra_title");
        this.url = getIntent().getStringExtra("extra_url");
        // When Daltarix.तरतरच.ताि्चकक() returns true, no views or bridges are set up; the URL
        // opens in an external ACTION_VIEW activity and this one finishes.
        if (!Daltarix.तरतरच.ताि्चकक()) {
            this.iapEnabled = getIntent().getBooleanExtra("extra_tag", true);
            this.showTitleBar = getIntent().getBooleanExtra("display_title_bar", true);
            initViews();
            initWebView();
            // 18 is SOFT_INPUT_ADJUST_RESIZE (16) plus SOFT_INPUT_STATE_HIDDEN (2): the keyboard
            // starts hidden and the window resizes when it appears.
            getWindow().setSoftInputMode(18);
            if (this.iapEnabled) {
                WebBridgeManager.enabled.setPayCallback(new PayCallback() {
                });
                WebBridgeManager.enabled.setRequestCallback(PayResultCallback.INSTANCE);
                WebBridgeManager.enabled.setShareCallback(new ShareCallback() {
                });
                WebBridgeManager.enabled.setPayResultCallback(new PayResultListener() {
                });
                // A successful login sends 1 and a failed one sends 2 to the page; the failure
                // message is not passed on.
                LoginManager.INSTANCE.setLoginCallback(new LoginCallback() {
                    @Override
                    public void onSuccess() {
                        WebViewActivity.this.notifyPayResult(1);
                    }

                    @Override
                    public void onFailure(String str) {
                        WebViewActivity.this.notifyPayResult(2);
                    }
                });
                return;
            }
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These five callbacks are nulled whether or not iapEnabled was set, so the singletons
        // stop referencing this activity.
        WebBridgeManager.enabled.setPayCallback((PayCallback) null);
        WebBridgeManager.enabled.setRequestCallback((PayResultCallback) null);
        WebBridgeManager.enabled.setShareCallback((ShareCallback) null);
        LoginManager.INSTANCE.setLoginCallback((LoginCallback) null);
        WebBridgeManager.enabled.setPayResultCallback((PayResultListener) null);
        WebViewHost webViewHost2 = this.webViewHost;
        if (webViewHost2 != null) {
            webViewHost2.release();
            this.webViewHost = null;
        }
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView != null) {
            // रचिि runs last, after the host bound to this web view has been released.
            tercelWebView.रचिि();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the web view follows the activity lifecycle.
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView != null) {
            tercelWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView != null) {
            tercelWebView.onResume();
        }
    }

    public final void initViews() {
        // The raw ids must match the layout from getLayoutId; initWebView and onBackPressed use
        // webView, titleBar and titleTextView directly, so these lookups must find their views.
        this.webView = (TercelWebView) findViewById(2131363017);
        this.titleTextView = (TextView) findViewById(2131363625);
        this.titleBar = (RelativeLayout) findViewById(2131363618);
        this.progressBar = (LoadingView) findViewById(2131362027);
        this.loadingView = (TextView) findViewById(2131363748);
        // This view's click closes the page through closePage.
        findViewById(2131363624).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WebViewActivity.this.closePage();
            }
        });
    }

    public final void closePage() {
        finish();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void notifyPayResult(int i) {
        // Skipped once the activity is finishing or destroyed, so late login callbacks do not
        // reach a torn-down web view; the code arrives at the page's isPay as a quoted string, for
        // example isPay('1').
        if (!isDestroyed() && !isFinishing()) {
            TercelWebView tercelWebView = this.webView;
            if (tercelWebView != null) {
                tercelWebView.loadUrl("javascript:isPay('" + i + "')");
            }
        }
    }

    public final void initWebView() {
        // The title bar is only made visible when requested; otherwise it keeps the visibility set
        // in the layout.
        if (this.showTitleBar) {
            this.titleBar.setVisibility(0);
            this.titleTextView.setText(this.title);
        }
        this.webView.setBrowserCallback(new WebClient(this));
        // Page media may start without a user tap.
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        if (this.iapEnabled) {
            // The host is bound to the web view and the activity and given the web view's own
            // clients before the IAP plugin is registered; init runs last.
            WebViewHost host = new WebViewHost();
            this.webViewHost = host;
            host.bindWebView(this.webView);
            host.bindActivity(this);
            host.setWebViewClient(this.webView.getTercelWebViewCient());
            host.setWebChromeClient(this.webView.getTercelWebChromeClient());
            host.registerPlugin("IAP", IAPPlugin.class);
            host.init();
        }
        // Registered whether or not iapEnabled is set; godsList returns GoodsRepository's list
        // from getGoodsList(false) under the key "list", and both support checks report true.
        IAPPlugin.registerApi(new GoodsApi() {
            @Override
            public void godsList(@Nullable JSONObject jSONObject, @NonNull IAPCommonApi.IAPCallback iAPCallback) {
                List<VipGoodsGroup> goodsList = GoodsRepository.INSTANCE.getGoodsList(false);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("list", goodsList);
                iAPCallback.onResult(IAPResult.success(hashMap));
            }

            @Override
            public boolean isSupport() {
                return true;
            }

            @Override
            public boolean isInstalled() {
                return true;
            }

            @Override
            public void buyGoods(int i, String str, @NonNull IAPCommonApi.IAPCallback iAPCallback) {
            }
        });
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of web contents follows the app's debuggable flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Loading comes last, so the browser callback and host are in place before the first page
        // event.
        this.webView.loadUrl(this.url);
    }

    @Override
    public int getLayoutId() {
        // Layout resource whose view ids initViews looks up.
        return 2131558441;
    }

    @Override
    public void initStatusBar() {
        // Requests a transparent status bar, white status and navigation bars and dark status
        // icons, applied together by init.
        BrilaTra brilaTra = BrilaTra.with(this);
        brilaTra.transparent(true);
        brilaTra.statusBarColor(R.color.white);
        brilaTra.darkFont(true);
        brilaTra.navigationBarColor(R.color.white);
        brilaTra.init();
    }
}
