package app.ad.dialog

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
}
