package app.ads.model.request;

/**
 * 广告请求回调
 */
public interface AdLoadListener<T extends AdRequestBuilder<?, ?>> {
    void onLoaded(T loader);
    void onFailure();
}
