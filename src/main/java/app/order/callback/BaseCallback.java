/*
 * Lifecycle pair; OrderSubmitter loads orders in onStart and checks login in onFinish.
 */
package app.order.callback;

public interface BaseCallback {
    void onStart();
    void onFinish();
}
