/*
 * Receives a fetch outcome: the ready builder on success, no value on failure.
 */
package app.ads.model.request;

/**
 * 广告请求回调
 */
public interface AdLoadListener<T extends AdRequestBuilder<?, ?>> {
    void onSuccess(T loader);
    void onFailure();
}
