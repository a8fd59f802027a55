package base.cache.strings

import android.content.Context
import android.os.Bundle
import app.analytics.events.sendEvent
import app.info.ChannelInfoProvider
import com.ai.app.CameraApp

/** The app's entry point for SDK parts: the app context and event requests. */
object Engine {

    fun context(): Context = CameraApp.getGlobalContext()

    fun getContext(): Context = context()

    /**
     * Sends an event under [eventCode] to analytics and to the trackers added to the channel
     * provider. [module] names the SDK part that asks; it does not change where the event goes.
     */
    fun request(module: String, eventCode: Int, params: Bundle) {
        sendEvent(eventCode, params)
        ChannelInfoProvider.getInstance().dispatchEvent(eventCode, params)
    }
}
