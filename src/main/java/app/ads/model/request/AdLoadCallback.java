/*
 * Fetches an ad for params of type C and hands the resulting builder of type T to the listener
 * instead of returning it.
 */
package app.ads.model.request;

/**
 * 广告请求回调
 */
public interface AdLoadCallback<C extends AdRequestParams, T extends AdRequestBuilder<?, C>> {
    void fetch(C params, AdLoadListener<T> listener);
}
