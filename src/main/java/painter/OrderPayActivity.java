/*
 * Hosts a payment web page in a TercelWebView and links it to native order handling through a
 * WebViewHost JS bridge. onCreate builds the views, wires the bridge and creates an OrderSubmitter
 * before loading payUrl, so page calls always find both in place. Page actions arrive in
 * handleJsCall and are run on the UI thread to reset, submit, copy, close or go back. Native
 * results arrive through the OrderResultCallback methods and are pushed back to the page as bridge
 * events. A lazily built order list is the shared state: loads append to it, order actions search
 * it, and back, reset and login success clear it.
 */
package painter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.data.VipOrder;
import com.google.gson.Gson;
import com.qq.e.R;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.alex.alexplugin.AlexChaosPlugin;
import org.json.JSONException;
import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

import app.main.base.BaseActivity;
import app.widget.holder.config2.HostConfig;
import app.camera.ui.StringHelper;
import app.account.login.VipStatusManager;
import app.ad.dialog.ToastUtil;
import app.order.callback.BaseCallback;
import app.order.callback.OrderResultCallback;
import app.order.callback.OrderSubmitCallback;
import app.cache.worker.OrderSubmitter;
import app.web.chooser.Companion.bridge.WebViewHost;
import app.webview.engine2.CallbackContext;
import app.webview.engine2.PluginResult;
import webbrowser.core.client.callback.BrowserCallbackAdapter;

public final class OrderPayActivity extends BaseActivity implements OrderResultCallback {
    public TercelWebView webView;
    public WebViewHost webViewHost;
    public TextView titleView;
    /**
     * Built by DeviceStringsSupplier on the first getPayClient call; onDestroy cancels it, which
     * also creates it at that point if nothing used it earlier.
     */
    public final Lazy deviceStrings = LazyKt.lazy(DeviceStringsSupplier.INSTANCE);
    public RelativeLayout rootLayout;
    public LoadingView loadingView;
    /**
     * Read once when the activity object is constructed; onCreate loads it into the web view.
     */
    public final String payUrl = HostConfig.getPayUrl();
    /**
     * Orders known to the page, filled by onOrderListLoaded and searched by handleOrderAction;
     * created empty on first access.
     */
    public final Lazy orderList = LazyKt.lazy(OrderListSupplier.INSTANCE);
    /**
     * Set in onCreate to the OrderSubmitter; stays null before that, and every use checks for
     * null.
     */
    public OrderSubmitCallback submitCallback;

    static {
        StringHelper.transform("");
    }

    public static final String EVENT_ORDER_LIST = StringHelper.transform("");
    public static final String EVENT_APP_NAME = StringHelper.transform("");
    public static final String EVENT_LOGIN_STATE = StringHelper.transform("");
    public static final String EVENT_RESET_ORDERS = StringHelper.transform("");
    public static final String orderAction = StringHelper.transform("");
    public static final String backAction = StringHelper.transform("");
    public static final String EVENT_COPY_TEXT = StringHelper.transform("");
    public static final String EVENT_CLOSE = StringHelper.transform("");

    public OrderPayActivity() {
        new LinkedHashMap<>();
    }

    public final CoroutineScope getPayClient() {
        return (CoroutineScope) this.deviceStrings.getValue();
    }

    public final List<VipOrder> getOrderList() {
        return (List) this.orderList.getValue();
    }

    @Override
    public int getLayoutId() {
        return 2131558441;
    }

    @Override
    public void onBackPressed() {
        // The cached orders are dropped on every back step, including in-page history steps, so
        // order actions fail until the list is loaded again.
        getOrderList().clear();
        WebView view = this.webView;
        // Steps back through the page history first and closes the activity only when there is
        // none left or no web view.
        if (view != null && view.canGoBack()) {
            TercelWebView current = this.webView;
            if (current != null) {
                current.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViews must run first because setupWebView reads the webView field it assigns.
        this.initViews();
        this.setupWebView();
        OrderSubmitter submitter = new OrderSubmitter();
        // Handed to the base activity's releasable list as well as stored, so its cleanup follows
        // the activity's.
        this.addReleasable(submitter);
        this.submitCallback = submitter;
        TercelWebView webView = this.webView;
        if (webView != null) {
            // Loading comes last so the bridge callback and submitCallback already exist when the
            // page starts calling native actions.
            webView.loadUrl(this.payUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(this.getPayClient(), null);
        WebViewHost host = this.webViewHost;
        if (host != null) {
            host.release();
        }

        // Cleared after release so later sendEvent calls in the result callbacks see null and skip
        // the bridge.
        this.webViewHost = null;
        TercelWebView webView = this.webView;
        if (webView != null) {
            webView.रचिि();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TercelWebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TercelWebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }

    public final void initViews() {
        this.webView = (TercelWebView) this.findViewById(2131363017);
        TextView headerView = (TextView) this.findViewById(2131363625);
        this.rootLayout = (RelativeLayout) this.findViewById(2131363618);
        this.loadingView = (LoadingView) this.findViewById(2131362027);
        this.titleView = (TextView) this.findViewById(2131363748);
        // The back button takes the same path as the system back key.
        this.findViewById(2131363624).setOnClickListener(v -> onBackClick(this, v));
        RelativeLayout rootLayout1 = this.rootLayout;
        if (rootLayout1 != null) {
            // The root layout starts hidden.
            rootLayout1.setVisibility(View.GONE);
        }
    }

    public final void setupWebView() {
        TercelWebView view = this.webView;
        if (view != null) {
            // Drives the loading view and title while pages load.
            view.setBrowserCallback(new PayWebViewClient(this));
        }
        WebChromeClient client = null;
        WebSettings webSettings;
        if (view == null) {
            webSettings = null;
        } else {
            webSettings = view.getSettings();
        }
        if (webSettings != null) {
            // Lets media on the pay page play without a tap first.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        WebViewHost host = new WebViewHost();
        this.webViewHost = host;
        if (host != null) {
            // The host is bound to the view, activity and both web clients before init, so init
            // sees a fully configured bridge.
            host.bindWebView(view);
            host.bindActivity(this);
            host.setWebViewClient(view == null ? null : view.getTercelWebViewCient());
            host.setWebChromeClient(view != null ? view.getTercelWebChromeClient() : client);
            host.registerPlugin(StringHelper.transform(""), AlexChaosPlugin.class);
            // Every bridge action from the page is routed to handleJsCall with this activity.
            host.setCallback((action, params, callbackContext) -> handleJsCall(this, action,
                    params, callbackContext));
            host.init();
        }
    }

    // Dispatches actions sent by the page through the JS bridge.
    public static final String handleJsCall(OrderPayActivity activity, String action, JSONObject params,
            CallbackContext callbackContext) {
        if (action != null) {
            // hashCode picks the candidate branch and equals confirms it, so an action with a
            // colliding hash but different text falls through without effect.
            switch (action.hashCode()) {
                case -1852246256:
                    if (!action.equals(EVENT_RESET_ORDERS)) {
                        break;
                    }
                    // Each handler is posted to the UI thread because it touches views, the
                    // clipboard or the shared order list.
                    activity.runOnUiThread(() -> resetOrders(activity));
                    break;
                case -1326349497:
                    if (!action.equals(backAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> handleBackAction(activity));
                    break;
                case -97883237:
                    if (!action.equals(EVENT_CLOSE)) {
                        break;
                    }
                    activity.runOnUiThread(() -> handleCloseEvent(activity));
                    break;
                case 1527777674:
                    if (!action.equals(EVENT_COPY_TEXT)) {
                        break;
                    }
                    activity.runOnUiThread(() -> handleCopyText(params, activity));
                    break;
                case 2060016590:
                    if (!action.equals(orderAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> handleOrderAction(params, activity));
                    break;
                default:
                    break;
            }
        }
        // The page always receives an OK result, whether the action matched, was unknown or was
        // null; handler failures happen later on the UI thread.
        if (callbackContext != null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,
                    StringHelper.transform("")));
        }
        return StringHelper.transform("");
    }

    public static final void resetOrders(OrderPayActivity activity) {
        // Clears the cache, tells the submitter to start, then sends the app name event to the
        // page.
        activity.getOrderList().clear();
        BaseCallback callback = activity.submitCallback;
        if (callback != null) {
            callback.onStart();
        }
        activity.sendAppName();
    }

    public static final void handleCloseEvent(OrderPayActivity activity) {
        BaseCallback callback = activity.submitCallback;
        if (callback != null) {
            // Only signals the submitter; the activity itself is not finished here.
            callback.onFinish();
        }
    }

    public static final void handleBackAction(OrderPayActivity activity) {
        activity.goBack();
    }

    public static final void onBackClick(OrderPayActivity activity, View view) {
        activity.goBack();
    }

    public static final void handleCopyText(JSONObject params, OrderPayActivity activity) {
        try {
            // getJSONObject throws when the nested object is missing, and that failure is rethrown
            // unchecked; a missing text key yields an empty string instead.
            activity.copyText(activity,
                    params.getJSONObject(StringHelper.transform(""))
                    .optString(StringHelper.transform("")));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void handleOrderAction(JSONObject params, OrderPayActivity activity) {
        try {
            JSONObject data = params.getJSONObject(StringHelper.transform(""));
            // optString returns an empty string and optInt returns 0 for absent keys, so a partial
            // payload still reaches submitOrder.
            String orderId = data.optString(StringHelper.transform(""));
            String payType = data.optString(StringHelper.transform(""));
            String productId = data.optString(StringHelper.transform(""));
            int amount = data.optInt(StringHelper.transform(""));
            String currency = data.optString(StringHelper.transform(""));
            String extra = data.optString(StringHelper.transform(""));
            VipOrder order = null;
            // The first order with an equal id wins; areEqual also accepts two nulls. For example,
            // with cached ids A and B, a request for B submits B, while a request for C shows the
            // pay error toast.
            for (VipOrder item : activity.getOrderList()) {
                if (Intrinsics.areEqual(item.getOrderId(), orderId)) {
                    order = item;
                    break;
                }
            }
            if (order != null) {
                OrderSubmitCallback callback = activity.submitCallback;
                if (callback != null) {
                    callback.submitOrder(order, payType, productId, currency, amount, extra);
                }
            } else {
                // Already on the UI thread here, so runOnUiThread runs the toast at once.
                activity.runOnUiThread(() -> showPayError(activity));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void sendAppName() {
        try {
            WebViewHost host = this.webViewHost;
            if (host != null) {
                // The label comes from the app_name string resource; the page's reply goes to the
                // no-op onAppNameSent.
                host.sendEvent(EVENT_APP_NAME,
                        new JSONObject()
                        .put(StringHelper.transform(""),
                        this.getResources().getString(R.string.app_name)),
                        OrderPayActivity::onAppNameSent);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResult(boolean isLogin) {
        try {
            if (isLogin) {
                // Flags VIP status for refresh and drops cached orders, which no longer fit the
                // new login state.
                VipStatusManager.INSTANCE.setNeedRefresh(true);
                this.runOnUiThread(() -> showLoginSuccess(this));
                this.getOrderList().clear();
            } else {
                this.runOnUiThread(() -> showLoginFailed(this));
            }

            WebViewHost host = this.webViewHost;
            if (host != null) {
                // The page receives the login flag on success and on failure alike.
                host.sendEvent(EVENT_LOGIN_STATE,
                        new JSONObject().put(StringHelper.transform(""), isLogin),
                        OrderPayActivity::onLoginStateSent);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onStateChanged(boolean error) {
        // The error flag is not read; every state change shows the same toast.
        this.runOnUiThread(() -> showLoginError(this));
    }

    @Override
    public void onOrderListLoaded(boolean success, boolean hasNewOrder, List<VipOrder> orders)
            throws JSONException {
        // Orders are appended, not replaced, and the whole accumulated list is serialized. For
        // example, 2 cached orders plus 3 new ones sends 5; loading the same orders twice without
        // a clear sends them twice.
        this.getOrderList().addAll(orders);
        String orderListJson = new Gson().toJson(this.getOrderList());
        WebViewHost host = this.webViewHost;
        if (host != null) {
            // Gson output is sent as one string value inside the event's JSON object, so the page
            // receives a JSON array encoded as text.
            host.sendEvent(EVENT_ORDER_LIST,
                    new JSONObject().put(StringHelper.transform(""), orderListJson),
                    OrderPayActivity::onOrderListSent);
        }
        // Tested on the new batch only, so the empty-orders toast can appear even while older
        // orders are still cached.
        if (orders.isEmpty()) {
            this.runOnUiThread(() -> showEmptyOrders(this));
        }
    }

    public final void goBack() {
        // Shares onBackPressed's logic, including clearing the order list.
        this.onBackPressed();
    }

    public final void copyText(Context context, String text) {
        // Fails with a NullPointerException when the service lookup returns null, before the
        // clipboard is touched.
        Object systemService = context.getSystemService(StringHelper.transform(""));
        if (systemService == null) {
            throw new NullPointerException(StringHelper.transform(""));
        }
        ((ClipboardManager) systemService)
                .setPrimaryClip(ClipData.newPlainText(StringHelper.transform(""), text));
        // Confirms the copy with a toast.
        ToastUtil.showToastById(context, 2131887191);
    }

    public static final void showLoginSuccess(OrderPayActivity activity) {
        ToastUtil.showToastById(activity, 2131887070);
    }

    public static final void showEmptyOrders(OrderPayActivity activity) {
        ToastUtil.showToastById(activity, 2131887067);
    }

    /**
     * showPayError, showLoginError and showLoginFailed all show the same message id.
     */
    public static final void showPayError(OrderPayActivity activity) {
        ToastUtil.showToastById(activity, 2131886852);
    }

    public static final void showLoginError(OrderPayActivity activity) {
        ToastUtil.showToastById(activity, 2131886852);
    }

    public static final void showLoginFailed(OrderPayActivity activity) {
        ToastUtil.showToastById(activity, 2131886852);
    }

    public static final LoadingView getLoadingView(OrderPayActivity activity) {
        // Static accessors let the inner web client read these views.
        return activity.loadingView;
    }

    public static final TextView getTitleView(OrderPayActivity activity) {
        return activity.titleView;
    }

    /**
     * Inner class, so it reaches its activity through OrderPayActivity.this; the stored context is
     * the same activity passed in by setupWebView.
     */
    public final class PayWebViewClient extends BrowserCallbackAdapter {
        public Context context;

        public PayWebViewClient(Context context) {
            this.context = context;
        }

        public static final void hideLoadingAndTitle(OrderPayActivity activity) {
            LoadingView loadingView = OrderPayActivity.getLoadingView(activity);
            if (loadingView != null) {
                // Both views are hidden together once the delayed task runs.
                loadingView.hide();
            }
            TextView titleView = OrderPayActivity.getTitleView(activity);
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Each page start shows the loading view and makes the title visible again.
            LoadingView target = OrderPayActivity.getLoadingView(OrderPayActivity.this);
            if (target != null) {
                target.show();
            }
            TextView titleView = OrderPayActivity.getTitleView(OrderPayActivity.this);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // LoadingView is held as a FrameLayout here, since it extends that type.
            FrameLayout target = OrderPayActivity.getLoadingView(OrderPayActivity.this);
            if (target != null) {
                OrderPayActivity activity = OrderPayActivity.this;
                // Hiding waits 1000 ms after the page finishes; with no loading view, the title
                // stays visible.
                target.postDelayed(() -> hideLoadingAndTitle(activity), 1000L);
            }
        }

        public final Context getContext() {
            return this.context;
        }
    }

    /**
     * Response handlers for the three sendEvent calls; each ignores the page's reply.
     */
    public static final void onOrderListSent(String result) {}

    public static final void onAppNameSent(String result) {}

    public static final void onLoginStateSent(String result) {}

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end the path,
        // and the method never returns.
        throw (T) thrown;
    }
}
