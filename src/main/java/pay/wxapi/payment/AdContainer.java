/*
 * Outcome listener for a WeChat Pay request, fired by PayEntryActivity.
 */
package pay.wxapi.payment;

public interface AdContainer {
    void onSuccess();

    void onFail(String errorMsg);
}
