/*
 * Reports problems that stop WechatPay.pay before any request reaches WeChat.
 */
package pay.wxapi.payment;

public interface PayCallback {
    void onError();
    void onNotInstalled();
}
