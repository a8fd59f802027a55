package app.main.vip.order.presenter;

import android.os.Handler;
import android.os.Looper;

import com.data.VipOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.cache.page.PageHolder;
import app.camera.ui.support.Checks;
import app.core.ui.overlay.ContextProvider;
import app.net.api.request.PageResult;
import app.order.callback.BaseCallback;
import app.order.callback.OrderListCallback;

/**
 * Loads the user's VIP orders page by page for the attached order list page. onStart loads the
 * next page (the first one on the first call); onFinish loads the page whose load failed again.
 * The page gets every order loaded so far, or onStateChanged(false) when a load fails.
 */
public final class PermissionCallback extends PageHolder implements BaseCallback {

    private static final int PAGE_SIZE = 20;

    /** Last page loaded; 0 before the first load. */
    private int page;

    /** True while a request is running, so scrolling does not start a second one. */
    private boolean loading;

    private final List<VipOrder> orders = new ArrayList<>();

    @Override
    public void onStart() {
        loadPage(page + 1);
    }

    @Override
    public void onFinish() {
        loadPage(page + 1);
    }

    private void loadPage(final int target) {
        if (loading) {
            return;
        }
        loading = true;
        new Thread(() -> {
            PageResult<VipOrder> result = null;
            try {
                result = Checks.INSTANCE.fetchOrders(target, PAGE_SIZE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            final PageResult<VipOrder> loaded = result;
            new Handler(Looper.getMainLooper()).post(() -> deliver(target, loaded));
        }).start();
    }

    private void deliver(int target, PageResult<VipOrder> result) {
        loading = false;
        ContextProvider provider = currentContext();
        OrderListCallback view = provider instanceof OrderListCallback ? (OrderListCallback) provider : null;
        if (result == null) {
            if (view != null) {
                view.onStateChanged(false);
            }
            return;
        }
        if (target == 1) {
            orders.clear();
        }
        List<VipOrder> list = result.getList();
        if (list != null) {
            orders.addAll(list);
        }
        page = target;
        if (view != null) {
            try {
                view.onOrderListLoaded(target > 1, result.isEnd(), new ArrayList<>(orders));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
