/*
 * Order list results; OrderSubmitter calls onOrderListLoaded from a main-looper post and
 * onStateChanged from onFinish.
 */
package app.order.callback;

import com.data.VipOrder;

import java.util.List;

import org.json.JSONException;

public interface OrderListCallback {
    /**
     * b is false when the fetch failed, and the list is then empty.
     */
    void onOrderListLoaded(boolean b, boolean hasNextPage, List<VipOrder> lst) throws JSONException;
    void onStateChanged(boolean isEmpty);
}
