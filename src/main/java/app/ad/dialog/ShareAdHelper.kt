package app.ad.dialog

import android.app.Activity
import android.content.Context

/**
 * Entry to the share-page ad. The ad service itself is not part of this build, so preload only
 * records the request; it is asked for by non-VIP users only.
 */
object ShareAdHelper {
    @Volatile
    var preloadRequested = false
        private set

    fun preload(context: Context? = null) {
        preloadRequested = true
    }

    /** Drops the preloaded ad; the argument (the screen it was for) may be null. */
    fun clear(owner: Any? = null) {
        preloadRequested = false
    }

    /**
     * The loaded reward ad, or null while none is ready. No ad service is part of this build, so
     * no ad ever loads.
     */
    @Volatile
    var adContainer: Any? = null
        private set

    /** The state of the share ad: the loaded ad, or null while none is ready (AiResultFragment9). */
    fun getAdStatus(): Any? = adContainer

    private var loadCallback: (() -> Unit)? = null

    /**
     * Requests an ad and runs callback once when the request has ended; adContainer then tells
     * whether an ad came. Without an ad service the request ends at once with none.
     */
    fun setLoginCallback(callback: () -> Unit) {
        loadCallback = callback
        preloadRequested = true
        onLoadEnded()
    }

    private fun onLoadEnded() {
        val callback = loadCallback ?: return
        loadCallback = null
        callback()
    }

    /**
     * Shows ad for placement. Returns true when the ad took over, and then exactly one of the
     * callbacks continues the flow: onReward after the reward, onVip when the user picks VIP
     * instead, onClose when it is closed early, onFail when it breaks off. Returns false when it
     * cannot be shown, which is always the case without an ad service.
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
        return false
    }
}
