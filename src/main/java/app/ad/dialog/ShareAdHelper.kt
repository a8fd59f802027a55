package app.ad.dialog

import android.app.Activity
import android.content.Context
import app.ad.reward.RewardAdIds
import app.ad.reward.RewardAdManager
import app.cache.loader.CacheLoader

/**
 * Entry to the reward ad of the create and share pages, over RewardAdManager (the app's
 * rewarded-video loader); it is asked for by non-VIP users only.
 */
object ShareAdHelper {
    @Volatile
    var preloadRequested = false
        private set

    fun preload(context: Context? = null) {
        preloadRequested = true
        request()
    }

    /** Drops the preloaded ad; the argument (the screen it was for) may be null. */
    fun clear(owner: Any? = null) {
        preloadRequested = false
        (adContainer as? CacheLoader)?.destroy()
        adContainer = null
        loading = false
    }

    /** The loaded reward ad, or null while none is ready. */
    @Volatile
    var adContainer: Any? = null
        private set

    /** The state of the share ad: the loaded ad, or null while none is ready (AiResultFragment9). */
    fun getAdStatus(): Any? = adContainer

    private var loadCallback: (() -> Unit)? = null
    private var loading = false

    /**
     * Requests an ad and runs callback once when the request has ended; adContainer then tells
     * whether an ad came.
     */
    fun setLoginCallback(callback: () -> Unit) {
        loadCallback = callback
        preloadRequested = true
        request()
    }

    private fun request() {
        if (adContainer != null) {
            onLoadEnded()
            return
        }
        if (loading) return
        loading = true
        RewardAdManager.load(this, RewardAdIds.appId, RewardAdIds.rewardCodeId, { ad ->
            loading = false
            adContainer = ad
            onLoadEnded()
        }, {
            loading = false
            onLoadEnded()
        })
    }

    private fun onLoadEnded() {
        val callback = loadCallback ?: return
        loadCallback = null
        callback()
    }

    /**
     * Shows ad for placement. Where the unlock policy (ActivityResolver, with the quota the server
     * gave) has a dialog for the create button, the dialog comes first: its ad choice shows a reward
     * ad and then onReward, its VIP choice onVip, continue or a share onReward; closing it ends the
     * flow. Else ad itself is shown: onReward after the reward, onClose when it is closed early,
     * onFail when it breaks off. Returns true when the dialog or the ad took over, false when
     * nothing can be shown.
     */
    fun showAd(
        activity: Activity,
        placement: String,
        ad: Any,
        onReward: () -> Unit,
        onVip: () -> Unit,
        onClose: () -> Unit,
        onFail: () -> Unit
    ): Boolean {
        val quota = ActivityResolver.pendingConfig
        if (quota != null && ActivityResolver.showShareDialogAll(activity, placement, quota,
                onContinueClick = onReward, onAdRewarded = onReward, onShareSuccess = onReward, onVipClick = onVip)) {
            return true
        }
        val loader = ad as? CacheLoader ?: return false
        adContainer = null
        var rewarded = false
        RewardAdManager.show(loader, onRewardVerify = { rewarded = true },
            onAdClose = { if (rewarded) onReward() else onClose() }, onError = { onFail() })
        return true
    }
}
