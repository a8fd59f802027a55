package com.ai.analytics.events

import app.analytics.events.logTypedEvent

/** A banner tapped: source is the banner kind or id, bannerStr its key, pageName where it was. */
fun logClickEvent(eventName: String, source: String? = null, bannerStr: String? = null, pageName: String? = null) {
    logTypedEvent(eventName, fromSource = pageName, type = source, id = bannerStr)
}

/** A banner came into view; same keys as [logClickEvent]. */
fun logShowEvent(eventName: String, source: String? = null, bannerStr: String? = null, pageName: String? = null) {
    logTypedEvent(eventName, fromSource = pageName, type = source, id = bannerStr)
}
