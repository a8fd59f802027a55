package studio.track

import com.update.UpdateManager

/**
 * Step the tab shell runs after the SDK start-up on each start: the app update check, as the
 * other tab hosts run it; hands on to UpdateManager.
 */
object AnalyticsHelper {

    fun logPageEnter() {
        UpdateManager.prepare()
    }
}
