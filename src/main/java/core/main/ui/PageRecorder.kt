package core.main.ui

import app.analytics.events.logTypedEvent

/** Reports which page the splash led to. */
object PageRecorder {

    fun record(page: ActivityRegistrar.Page) {
        logTypedEvent("LandingPage", "SplashPage", page.name)
    }
}
