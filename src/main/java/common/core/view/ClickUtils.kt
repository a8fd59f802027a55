package common.core.view

import android.os.SystemClock
import android.view.View

/** Click listeners that drop a second tap within 500 ms of the last handled one. */
object ClickUtils {
    private const val MIN_INTERVAL_MS = 500L

    fun setOnClick(view: View, action: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= MIN_INTERVAL_MS) {
                last = now
                action(it)
            }
        }
    }
}
