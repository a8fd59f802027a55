package app.share.util

import app.ad.dialog.PreviewModeHelper

/** The share preview's page (preview mode) after the current one: 0 -> 1 -> 2 -> 0. */
object PageResult {
    fun next(current: Int): Int = PreviewModeHelper.INSTANCE.mapMode(current)
}
