package app.analytics.events

/** A feed picture tapped: imageUrl is the picture, source its tag, page where it was. */
fun logPictureClick(eventName: String, imageUrl: String?, source: String? = null, page: String? = null) {
    logTypedEvent(eventName, fromSource = page, category = source, url = imageUrl)
}

/** A feed picture came into view; authorId and channel tell whose it is and where it came from. */
fun logPictureShow(
    eventName: String,
    imageUrl: String?,
    source: String? = null,
    page: String? = null,
    authorId: String? = null,
    channel: String? = null
) {
    logTypedEvent(eventName, fromSource = page, category = source, url = imageUrl, id = authorId, container = channel)
}
