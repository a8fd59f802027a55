package app.order.callback;

import com.data.VipOrder;

import java.util.List;

import app.core.ui.overlay.ContextProvider;

/**
 * A page that shows the VIP orders that CacheWorker loads: the first page (forward false) or the next one.
 */
public interface OrderPageView extends ContextProvider {
    void onLoadSuccess(boolean forward, List<VipOrder> orders, int total);

    void onLoadFailed(boolean forward);
}
