package app.core.vip.purchase.view;

import app.core.ui.overlay.ContextProvider;

/** The VIP purchase page: told when a payment succeeds or fails, and the code of a refreshed entry. */
public interface PurchaseCallback extends ContextProvider {
    void onSuccess();

    void onFailure();

    void onResult(int code);
}
