package core.main.analytics.config

import app.cache.strings.AppSdk

/** Settings of the splash screen, read from the app SDK's config values. */
object SplashConfig {

    private const val KEY_LOADING_DURATION = "splash_loading_duration"
    private const val DEFAULT_LOADING_DURATION = 1500L

    /** How long the loading progress runs after consent, in ms; 1500 unless the config sets a positive value. */
    fun loadingDuration(): Long {
        val configured = AppSdk.getStringOrDefault(KEY_LOADING_DURATION, null)?.toLongOrNull()
        return if (configured != null && configured > 0) configured else DEFAULT_LOADING_DURATION
    }
}
