package app.lanrotra.render.base

import android.view.SurfaceHolder
import app.lanrotra.wallpaper.render.SurfaceRenderer

/**
 * Base of the renderers that draw through their holder on their own schedule (PermissionItem):
 * a redraw request needs nothing more from them.
 */
abstract class render(holder: SurfaceHolder?) : SurfaceRenderer(holder) {
    val surfaceHolder: SurfaceHolder
        get() = holder

    override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {}
}
