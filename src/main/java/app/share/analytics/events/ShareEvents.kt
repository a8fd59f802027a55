package app.share.analytics.events

import android.os.SystemClock
import app.bundle.params.EventLogger

/** Share sheet events, handed on to EventLogger (category "share"). */
fun logPageEvent(
    eventName: String, pageName: String?, pageTag: String?, closeSource: String?,
    title: String?, details: String?, url: String?
) {
    EventLogger.logEvent("share", eventName, SystemClock.elapsedRealtime(), pageName ?: "",
        closeSource, listOf(pageTag, title, details, url).joinToString("|"))
}

fun logResultEvent(
    eventName: String, pageTag: String?, title: String?, channel: String?,
    details: String? = null, closeSource: String?, url: String? = null, pageName: String?
) {
    EventLogger.logEvent("share", eventName, SystemClock.elapsedRealtime(), pageName ?: "",
        closeSource, listOf(pageTag, title, channel, details, url).joinToString("|"))
}
