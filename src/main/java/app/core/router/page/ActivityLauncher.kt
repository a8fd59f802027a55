package app.core.router.page

import android.content.Context

/** Opens the purchase page from a named page; hands on to app.launch.ActivityLauncher. */
object ActivityLauncher {

    /**
     * pageName is the page the user comes from, destroyActivity asks the opened page to close
     * itself when done, pageSource is what led there (the guide passes its last picture).
     */
    fun launch(
        context: Context,
        pageName: String,
        destroyActivity: Boolean = false,
        pageSource: String? = null
    ) {
        app.launch.ActivityLauncher.launch(context, pageName, destroyActivity, false, pageSource)
    }
}
