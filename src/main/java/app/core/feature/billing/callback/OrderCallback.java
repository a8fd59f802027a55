package app.core.feature.billing.callback;

import app.core.ui.overlay.ContextProvider;

/** The page that started a payment: told when the payment is cancelled or fails. */
public interface OrderCallback extends ContextProvider {
    void onCancelled();

    void onFailed();
}
