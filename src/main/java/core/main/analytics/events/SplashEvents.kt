package core.main.analytics.events

import app.analytics.events.logTypedEvent

/** Reports that a page was shown; [fromSource] names the screen it belongs to. */
fun logPageView(pageName: String, fromSource: String? = null) {
    logTypedEvent(pageName, fromSource)
}

/**
 * Reports a user's answer on a multi-step screen. [step] goes under the same key as the step of
 * the matching show event, so the two can be put side by side.
 */
fun logCustomEvent(eventName: String, fromSource: String? = null, step: String? = null) {
    logTypedEvent(eventName, fromSource, step)
}
