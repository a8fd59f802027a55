/*
 * Listener for a prompt dialog in the purchase flow, built with an IAP callback, a context and the
 * purchase manager. Both handler methods end the same way: a failed IAPResult goes to the callback
 * when it is non-null, and then onFailed() goes to the manager's current screen if it implements
 * OrderCallback. Only showErrorDialog shows a toast first; onCancelled reports without any toast.
 */
package app.cache.worker;

import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import java.util.Arrays;

import app.core.feature.billing.callback.OrderCallback;
import app.core.ui.overlay.ContextProvider;
import app.core.vip.purchase.worker.PurchaseManager;
import app.camera.ui.StringHelper;
import app.ad.dialog.ToastUtil;
import app.cache.strings.AppSdk;

public final class CancelOrderDialogHandler
        implements app.widget.PromptDialog.Listener {
    public final IAPCommonApi.IAPCallback callback;
    public final Context context;
    public final PurchaseManager requestFilter;

    /**
     * 弹出提示并通知回调失败
     */
    @Override
    public void showErrorDialog() {
        Context appContext = AppSdk.getContext();
        // The message is a format resource filled with one argument, which is a second resource
        // string; Arrays.copyOf only builds the one-element varargs array.
        String message = String.format(AppSdk.getContext().getString(2131887044), Arrays.copyOf(new Object[]{AppSdk.getContext().getString(2131887213)}, 1));
        ToastUtil.showToast(appContext, message);
        IAPCommonApi.IAPCallback iAPCallback = this.callback;
        if (iAPCallback != null) {
            IAPCommonApi.IAPCallback iAPCallback2 = iAPCallback;
            // The callback receives the unformatted format resource, read through the stored
            // context rather than the app context used for the toast.
            iAPCallback2.onResult(IAPResult.fail(context.getString(2131887044)));
        }
        ContextProvider contextProvider = requestFilter.currentContext();
        OrderCallback orderCallback = (contextProvider instanceof OrderCallback) ? (OrderCallback) contextProvider : null;
        if (orderCallback != null) {
            OrderCallback orderCallback2 = orderCallback;
            orderCallback2.onFailed();
        }
    }


    public CancelOrderDialogHandler(IAPCommonApi.IAPCallback callback, Context context, PurchaseManager requestFilter) {

        this.callback = callback;
        this.context = context;
        this.requestFilter = requestFilter;
    }

    /**
     * 取消时通知回调失败
     */
    @Override
    public void onCancelled() {
        IAPCommonApi.IAPCallback iAPCallback = this.callback;
        if (iAPCallback != null) {
            IAPCommonApi.IAPCallback iAPCallback2 = iAPCallback;
            // The cancel path sends a fixed transformed string as the failure message, not a
            // resource string.
            String string2 = StringHelper.transform("");
            iAPCallback2.onResult(IAPResult.fail(string2));
        }
        ContextProvider contextProvider = requestFilter.currentContext();
        OrderCallback orderCallback = (contextProvider instanceof OrderCallback) ? (OrderCallback) contextProvider : null;
        if (orderCallback != null) {
            OrderCallback orderCallback2 = orderCallback;
            orderCallback2.onFailed();
        }
    }
}
