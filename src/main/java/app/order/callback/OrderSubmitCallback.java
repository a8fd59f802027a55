/*
 * Order submission plus lifecycle hooks; OrderSubmitter forwards the six arguments in order to
 * SubmitOrderWorker.
 */
package app.order.callback;

import com.data.VipOrder;

public interface OrderSubmitCallback extends BaseCallback {
    void submitOrder(VipOrder order, String name, String address, String detailAddr,
                     int quantity, String remark);
}
