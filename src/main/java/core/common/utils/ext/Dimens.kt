package core.common.utils.ext

import android.content.res.Resources
import android.util.TypedValue

/** Converts dp to pixels with the screen's density. */
fun dp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)
