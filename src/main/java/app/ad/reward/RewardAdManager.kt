package app.ad.reward

import app.info.ChannelInfoProvider

/**
 * Entry to reward ads. No reward-ad service is part of this build, so a request ends in onError;
 * whether ads are on at all comes from the channel settings.
 */
object RewardAdManager {

    fun isAdEnabled(): Boolean = ChannelInfoProvider.getInstance().isAdsEnabled()

    /**
     * Shows the reward ad of codeId. onAdShow runs when it appears, onRewardVerify when the
     * reward is confirmed, onAdClose when it is closed, onError with the reason when none is shown.
     */
    fun showRewardAd(
        appId: String,
        codeId: String,
        onAdShow: (() -> Unit)? = null,
        onRewardVerify: (() -> Unit)? = null,
        onAdClose: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        if (!isAdEnabled()) {
            onError?.invoke("ads disabled")
            return
        }
        if (appId.isEmpty() || codeId.isEmpty()) {
            onError?.invoke("no reward ad id")
            return
        }
        onError?.invoke("no reward ad service")
    }
}
