/*
 * Rescales views laid out for a fixed design width to fit the current screen by multiplying text
 * sizes, layout sizes, paddings and margins by the ratio of screen width to design width. setup
 * must run first to store the screen and design dimensions in the shared fields; until then
 * screenWidth and screenHeight are zero and adjustView does nothing. adjustView applies each
 * adjustment to one view and recurses through ViewGroup children, so calling it on a root view
 * rescales the whole tree. Each call multiplies the current values again, so a view should be
 * adjusted only once.
 */
package ui.screen.scale.adapter

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import kotlin.math.abs
import kotlin.math.min

object ScreenAdapter {
    @JvmField
    var screenWidth = 0

    @JvmField
    var screenHeight = 0

    @JvmField
    var designWidth = 0

    @JvmField
    var scale = 0.0

    fun adjustView(view: View?) {
        // Skips all work when setup has not stored a usable screen size.
        if (view == null || screenWidth < 1 || screenHeight < 1) {
            return
        }

        adjustTextSize(view)
        adjustLayoutSize(view)
        adjustPadding(view)
        adjustMargin(view)
        if (view is ViewGroup) {
            adjustChildren(view)
        }
    }

    /**
     * A null context or a non-positive design size leaves the earlier values in place;
     * designHeight is only checked and is never stored.
     */
    fun setup(context: Context?, subtractStatusBar: Boolean, designWidth: Int, designHeight: Int) {
        context?.run {
            if (designWidth >= 1 && designHeight >= 1) {
                val res = context.resources
                val displayMetrics = res.displayMetrics
                val screenWidth = displayMetrics.widthPixels
                val screenHeight =
                        if (subtractStatusBar) {
                            displayMetrics.heightPixels - statusBarHeight(this)
                        } else {
                            displayMetrics.heightPixels
                        }

                this@ScreenAdapter.screenWidth = screenWidth
                this@ScreenAdapter.screenHeight = screenHeight
                this@ScreenAdapter.designWidth = designWidth
                // Example: a 1080-pixel-wide screen with designWidth 360 gives scale 3.0. Only
                // text sizing reads scale, while scaleX and scaleY use integer math on screenWidth
                // and designWidth directly.
                scale = (1.0f * screenWidth / designWidth).toDouble()
            }
        }
    }

    fun adjustTextSize(view: View) {
        if (view is TextView) {
            // textSize is already in pixels, so the result is applied with COMPLEX_UNIT_PX to
            // avoid a second density conversion.
            val textSize = view.textSize.toDouble()
            val size = (textSize * scale).toFloat()
            view.includeFontPadding = false
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    fun adjustLayoutSize(view: View) {
        val layoutParams = view.layoutParams ?: return
        // Captured before scaling, because the steps below rewrite both values.
        val isSquare = layoutParams.width == layoutParams.height
        // Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero pass
        // through unchanged.
        if (layoutParams.width > 0) {
            layoutParams.width = scaleX(layoutParams.width)
        }

        if (layoutParams.height > 0) {
            layoutParams.height = scaleY(layoutParams.height)
        }

        // Views that started square stay square
        if (isSquare) {
            val measuredSize = min(layoutParams.width, layoutParams.height)
            layoutParams.width = measuredSize
            layoutParams.height = measuredSize
        }
    }

    fun adjustPadding(view: View) {
        val paddingLeft = view.paddingLeft
        val paddingTop = view.paddingTop
        val paddingRight = view.paddingRight
        val paddingBottom = view.paddingBottom
        view.setPadding(
                scaleX(paddingLeft),
                scaleY(paddingTop),
                scaleX(paddingRight),
                scaleY(paddingBottom)
        )
    }

    fun adjustMargin(view: View) {
        val params = view.layoutParams
        if (params !is MarginLayoutParams) {
            return
        }

        val layoutParams = view.layoutParams as MarginLayoutParams
        layoutParams.run {
            leftMargin = scaleX(leftMargin)
            topMargin = scaleY(topMargin)
            rightMargin = scaleX(rightMargin)
            bottomMargin = scaleY(bottomMargin)
        }
    }

    fun adjustChildren(group: ViewGroup) {
        var index = 0
        val total = group.childCount
        if (total > 0) {
            // Visits indices 0 until childCount, and any null child is skipped.
            do {
                val child = group.getChildAt(index)
                child?.run { adjustView(child) }
            } while (++index < total)
        }
    }

    fun scaleX(origin: Int): Int {
        // Values of -1, 0 and 1 are returned unchanged. For example, 100 on a 1080-pixel screen
        // with designWidth 360 gives 100 * 1080 / 360 = 300, with the multiplication done before
        // the integer division.
        return if (abs(origin) < 2) {
            origin
        } else {
            val result = origin * screenWidth / designWidth
            result
        }
    }

    // Vertical values are scaled by the width ratio as well
    fun scaleY(origin: Int): Int {
        return if (abs(origin) < 2) {
            origin
        } else {
            val result = origin * screenWidth / designWidth
            result
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0
     * when the resource cannot be found.
     */
    fun statusBarHeight(context: Context): Int {
        try {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return context.resources.getDimensionPixelSize(resourceId)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        return 0
    }
}
