package app.startup

import androidx.fragment.app.FragmentActivity
import app.cache.strings.AppSdk

/** Gets the app SDK ready when the splash lets the app start. */
object StartupManager {

    @Volatile
    private var prepared = false

    /** Gives the SDK its context; later calls do nothing. */
    fun prepare(activity: FragmentActivity) {
        if (prepared) {
            return
        }
        AppSdk.initSdk(activity.applicationContext)
        prepared = true
    }
}
