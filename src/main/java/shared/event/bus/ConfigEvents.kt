package shared.event.bus

import org.greenrobot.eventbus.EventBus

/** The bus that wallpaper configuration events travel on (the running engines subscribe to it). */
object ConfigEvents {
    @JvmStatic
    fun bus(): EventBus = EventBus.getDefault()
}
