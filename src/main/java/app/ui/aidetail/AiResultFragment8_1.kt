/*
 * Bridges a TextView click to the owning fragment's resetView, ignoring which view was clicked.
 */
package app.ui.aidetail

import android.widget.TextView
import kotlin.jvm.internal.Lambda

internal class AiResultFragment8_1(private val fragment: AiResultFragment) : Lambda<Unit>(1), Function1<TextView, Unit> {

    override fun invoke(p1: TextView) {
        onClick(p1)
    }

    private fun onClick(view: TextView) {
       fragment.resetView()
    }
}
