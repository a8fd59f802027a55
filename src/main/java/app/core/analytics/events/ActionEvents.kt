package app.core.analytics.events

import app.analytics.events.logTypedEvent

/**
 * A user action on a page: the action is the event name, the page group its source and the query
 * (the item's text) its text; hands on to logTypedEvent.
 */
fun logAction(action: String, eventgroup: String? = null, query: String? = null) {
    logTypedEvent(action, fromSource = eventgroup, text = query)
}

/** An item shown on a page, logged the same way as [logAction]. */
fun logEvent(action: String, eventgroup: String? = null, query: String? = null) {
    logTypedEvent(action, fromSource = eventgroup, text = query)
}
