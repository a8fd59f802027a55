package app.lanrotra.analytics.events

/** Wallpaper set events: hands on to the app's animation event, the method going as its content. */
fun logAnimationEvent(eventName: String, type: String? = null, method: String? = null, from: String? = null) {
    app.analytics.events.logAnimationEvent(eventName, fromSource = from, type = type, content = method)
}
