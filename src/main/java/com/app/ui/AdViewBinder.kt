package com.app.ui

import android.os.SystemClock
import android.view.View

/**
 * Click binding with a guard against double taps: a click within 500 ms of the last handled one on
 * the same view is dropped.
 */
object AdViewBinder {
    private const val MIN_INTERVAL_MS = 500L

    @JvmStatic
    fun <T : View> bind(view: T, action: (T) -> Unit): T {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= MIN_INTERVAL_MS) {
                last = now
                action(view)
            }
        }
        return view
    }
}
