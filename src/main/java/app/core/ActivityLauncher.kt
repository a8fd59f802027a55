package app.core

import com.update.UpdateManager

/** Last start-up step of the tab host: the app update check; hands on to UpdateManager. */
object ActivityLauncher {

    fun launch() {
        UpdateManager.prepare()
    }
}
