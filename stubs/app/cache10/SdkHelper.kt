// Stand-in for the app's SDK bootstrap helper (ad/analytics SDK start-up), which is not rebuilt here.
package app.cache10

/**
 * Start-up steps the screens call from their onStart coroutine. With no SDK behind them, each step
 * only records that it ran, so repeated calls stay cheap.
 */
object SdkHelper {
    @Volatile
    var initialized = false
        private set

    @Volatile
    var started = false
        private set

    @JvmStatic
    fun init() {
        initialized = true
    }

    @JvmStatic
    fun initAds() {
        initialized = true
    }

    /** Nothing to sync without the SDK. */
    @JvmStatic
    fun sync() {
    }

    @JvmStatic
    fun start() {
        started = true
    }
}
