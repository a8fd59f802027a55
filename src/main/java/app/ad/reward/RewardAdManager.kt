package app.ad.reward

import ads.mediation.registry.adapters.MediationInitializer2
import app.ads.model.request.AdListener
import app.cache.loader.BeginCallback
import app.cache.loader.CacheLoader
import app.cache.loader2.PageLoader
import app.info.ChannelInfoProvider
import app.widget.holder.AppContextHolder

/**
 * Entry to reward ads, over the app's rewarded-video loader (PageLoader, RewardAdAdapter) and the
 * mediation SDK below it; whether ads are on at all comes from the channel settings.
 */
object RewardAdManager {
    private const val PLACEMENT = "reward"
    private const val AD_TYPE = "reward_video"
    private const val TIMEOUT_MS = 5000L

    fun isAdEnabled(): Boolean = ChannelInfoProvider.getInstance().isAdsEnabled()

    /**
     * The mediation SDK reads its app id from MediationInitializer2.appId before its own (hidden)
     * default, and its start-up probes look it up under hidden names: it is started here with the
     * settings' id when it has not been started.
     */
    private fun startMediation(appId: String) {
        if (MediationInitializer2.appId.isNullOrEmpty()) {
            MediationInitializer2.appId = appId
        }
        MediationInitializer2.initialize(AppContextHolder.getContext())
    }

    /**
     * Loads a reward ad of codeId for owner (the loader keeps one per owner): onLoaded with the ad,
     * onFailed when none came.
     */
    fun load(owner: Any, appId: String, codeId: String, onLoaded: (CacheLoader) -> Unit, onFailed: () -> Unit) {
        startMediation(appId)
        PageLoader.instance.loadWithListener(owner, PLACEMENT, AD_TYPE, codeId, TIMEOUT_MS, true,
            { onLoaded(it) }, { onFailed() })
    }

    /** Starts loading the ad of codeId, kept for the next load or showRewardAd of it. */
    fun preload(appId: String, codeId: String) {
        startMediation(appId)
        PageLoader.instance.load(codeId, PLACEMENT, AD_TYPE, codeId, TIMEOUT_MS)
    }

    /**
     * Shows a loaded ad over the current screen: onAdShow when it appears, onRewardVerify when the
     * reward is confirmed, onAdClose when it is closed (rewarded or not), onError when it can't be shown.
     */
    fun show(
        ad: CacheLoader,
        onAdShow: (() -> Unit)? = null,
        onRewardVerify: (() -> Unit)? = null,
        onAdClose: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        ad.setListener(object : AdListener {
            override fun onAdLoaded() {}
            override fun onAdImpression() { onAdShow?.invoke() }
            override fun onAdClicked() {}
            override fun onAdDismissed() { onAdClose?.invoke() }
            override fun onAdShowFailed() { onError?.invoke("reward ad not shown") }
        })
        ad.load(BeginCallback { onRewardVerify?.invoke() })
    }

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
        load(codeId, appId, codeId, { show(it, onAdShow, onRewardVerify, onAdClose, onError) },
            { onError?.invoke("no reward ad loaded") })
    }
}
