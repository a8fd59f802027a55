package core.common.utils.ext

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores clicks coming within [interval] ms of the last one it handled, so a
 * quick double tap acts once.
 */
abstract class SingleClickListener(private val interval: Long = 500L) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onSingleClick(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return
        }
        lastClickTime = now
        onSingleClick(view)
    }
}
