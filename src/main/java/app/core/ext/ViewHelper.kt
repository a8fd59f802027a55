package app.core.ext

import android.view.View
import android.widget.TextView
import app.ui.carousel.SpanHelper

/** Text colouring and throttled clicks for views; hands on to SpanHelper. */
object ViewHelper {

    /**
     * Shows text with the range [start, end) in the colour resource colorRes. A missing view
     * (null lookup) is skipped.
     */
    fun styled(view: TextView?, text: String, start: Int, end: Int, colorRes: Int) {
        view ?: return
        SpanHelper.instance.setColorSpan(view, text, start, end, colorRes)
    }

    /**
     * Clicks closer than the throttle interval to the last accepted one are dropped. A missing
     * view (null lookup) is skipped.
     */
    fun <T : View> throttleClick(view: T?, onClick: (T) -> Unit): T? {
        view ?: return null
        return SpanHelper.instance.setClickHandler(view) {
            onClick(it)
            Unit
        }
    }
}
