package core.main.ui

/** Gets the main screen's data ready while the splash is still showing. */
object ActivityResolver {

    /** Starts fetching the unlock config that the share and reward dialogs use. */
    fun prepare() {
        app.ad.dialog.ActivityResolver.requestConfig()
    }
}
