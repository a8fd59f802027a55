package com.app.analytics.events

import app.analytics.events.logTypedEvent

/**
 * General event: hands on to logTypedEvent, so each non-null argument lands under that logger's
 * key of the same meaning.
 */
fun logEvent(
    eventName: String,
    fromSource: String? = null,
    category: String? = null,
    id: String? = null,
    position: String? = null,
    url: String? = null,
    style: String? = null,
    type: String? = null,
    value: String? = null
) {
    logTypedEvent(
        eventName,
        fromSource = fromSource,
        category = category,
        type = type,
        url = url,
        style = style,
        id = id,
        flag = value,
        position = position
    )
}

/** A page shown: the page name is the event name. */
fun logPageEvent(pageName: String) {
    logTypedEvent(pageName)
}
