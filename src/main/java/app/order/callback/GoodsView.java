/*
 * Page-side callbacks for a goods list: loaded, empty, failure code, loading start and end, and
 * retry; also a ContextProvider.
 */
package app.order.callback;

import com.data.VipGoods;

import java.util.List;

import app.core.ui.overlay.ContextProvider;

public interface GoodsView extends ContextProvider {
    void onGoodsLoaded(List<VipGoods> goods);
    void onGoodsEmpty();
    void onLoadFailed(int errorCode);
    void onLoadingStart();
    void onLoadingEnd();
    void onRetry();
}
