package speech.input.util.check

import android.content.Context
import app.location.wifi.NetworkFacade

/** Whether speech input can be used now. */
object SpeechCheck {

    /** Speech is recognized online, so it is available only while the device has a network. */
    @JvmStatic
    fun isAvailable(context: Context?): Boolean = NetworkFacade.isNetworkAvailable(context)
}
