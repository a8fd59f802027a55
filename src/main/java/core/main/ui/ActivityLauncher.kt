package core.main.ui

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the services that may run only once the user has agreed to the terms and privacy policy.
 */
object ActivityLauncher {

    private val launched = AtomicBoolean(false)

    /** Runs the app's startup initialisation once per process; later calls do nothing. */
    fun launch(activity: FragmentActivity) {
        if (!launched.compareAndSet(false, true)) {
            return
        }
        val application = activity.application
        val startup = app.core.startup.ActivityLauncher()
        startup.init(application)
        startup.initMonitor(application)
        startup.initAds(application)
    }
}
