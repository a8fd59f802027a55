/*
 * Events an ad reports to its holder: load, impression, click, dismissal and failure to show.
 */
package app.ads.model.request;

/**
 * 广告的生命周期回调
 */
public interface AdListener {
    void onAdLoaded();
    void onAdImpression();
    void onAdClicked();
    void onAdDismissed();
    void onAdShowFailed();
}
