package app.main.feature.pay.goods;

import app.core.ui.overlay.ContextProvider;

/** The goods page of a payment: told when no pay info came (failed) and when the paid goods are done (empty). */
public interface GoodsCallback extends ContextProvider {
    void onGoodsFailed();

    void onGoodsEmpty();
}
