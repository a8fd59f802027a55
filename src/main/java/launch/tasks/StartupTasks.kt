package launch.tasks

import app.cache10.SdkHelper

/** SDK start-up steps the tab shell runs on each start, in order; they hand on to SdkHelper. */
object StartupTasks {

    fun prepare() {
        SdkHelper.initAds()
    }

    fun execute() {
        SdkHelper.start()
    }
}
