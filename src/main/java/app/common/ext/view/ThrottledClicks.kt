@file:JvmName("ThrottledClicks")

package app.common.ext.view

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores taps coming within intervalMs of the last accepted one, so a double
 * tap does not run the action twice.
 */
fun View.setThrottledClickListener(intervalMs: Long = 800L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= intervalMs) {
            last = now
            action(view)
        }
    }
}
