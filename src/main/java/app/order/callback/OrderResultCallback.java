/*
 * Adds the submit outcome: true only when a non-null Refund reports isRefundResult().
 */
package app.order.callback;

public interface OrderResultCallback extends OrderListCallback {
    void onResult(boolean b);
}
