/*
 * Paints one bitmap to fill the canvas of a SurfaceHolder, driven by the surface and visibility
 * callbacks of its render base. When no bitmap is supplied, onSurfaceChanged decodes a default
 * drawable on an IO coroutine. drawFrame locks the canvas, center-crops the bitmap to the canvas
 * size once, caches the crop, then draws and posts it. A frame is drawn each time the view becomes
 * visible. The first surface creation while the wallpaper is active logs an event, guarded by a
 * preference flag.
 */
package app.lanrotra.render

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.SurfaceHolder
import com.ai.R
import com.app.analytics.events.logEvent
import app.lanrotra.render.base.render
import common.data.prefs.store.AppPrefs
import app.cache.strings.AppSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PermissionItem(holder: SurfaceHolder?, var bitmap: Bitmap?) : render(holder) {
    // 缓存缩放后的Bitmap
    private var scaledBitmap: Bitmap? = null

    // 预分配的绘制对象
    private val dstRect = Rect()

    private val srcRect = Rect()
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        // The stored flag makes the event fire at most once while the preference persists.
        if (!AppPrefs.getInstance().getBoolean("log_wallpaper_service", false)) {
            if (OrderManager.isWallpaperActive()) {
                logEvent("LanroTra", value = "true")
                AppPrefs.getInstance().putBoolean("log_wallpaper_service", true)
            }
        }
    }

    override fun onSurfaceChanged(holder: SurfaceHolder) {
        MainScope().launch(Dispatchers.IO) {
            // The decode runs asynchronously, so a frame drawn before it finishes sees a null
            // bitmap and draws nothing.
            if (bitmap == null) {
                // 使用`BitmapFactory.decodeResource`加载默认图片
                bitmap = BitmapFactory.decodeResource(
                    AppSdk.getContext().resources,
                    R.drawable.lanrotra_permission_ic
                )
            }
        }
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
    }

    fun drawFrame(): Boolean {
        val surface = surfaceHolder.surface
        if (surface == null) {
            return false
        }
        if (!surface.isValid) {
            return false
        }
        val canvas: Canvas = surfaceHolder.lockCanvas() ?: return false
        val canvasWidth = canvas.width
        val canvasHeight = canvas.height

        // 更新目标矩形（画布大小）
        dstRect[0, 0, canvasWidth] = canvasHeight
        // 缓存缩放后的Bitmap，只有当Bitmap未缓存时才缩放
        if (bitmap != null && !bitmap?.isRecycled!!) {
            // The crop is made only for the first canvas size seen and is never reset here. Later
            // frames reuse it, scaled from srcRect into dstRect.
            if (scaledBitmap == null) {
                scaledBitmap =
                    OrderManager.cropCenter(bitmap!!, canvasWidth, canvasHeight)
                if (scaledBitmap != null) {
                    // 更新源矩形（缩放后Bitmap的尺寸）
                    srcRect[0, 0, scaledBitmap!!.width] = scaledBitmap!!.height
                } else {
                    // 缩放失败，使用原始Bitmap的尺寸（可能会有拉伸）
                    srcRect[0, 0, bitmap!!.width] = bitmap!!.height
                }
            }
        }
        // 绘制背景Bitmap
        // 绘制背景Bitmap，使用预加载的缩放Bitmap
        if (scaledBitmap != null && !scaledBitmap!!.isRecycled) {
            canvas.drawBitmap(scaledBitmap!!, srcRect, dstRect, paint)
        } else {
            // 如果无法缩放，绘制原始Bitmap
            if (bitmap != null && !bitmap!!.isRecycled) {
                // As a fallback, the source bitmap is stretched from srcRect across the whole
                // canvas.
                canvas.drawBitmap(bitmap!!, srcRect, dstRect, paint)
            }
        }

        // 释放画布
        val s = surfaceHolder.surface
        // The surface can become invalid while drawing. The canvas is still unlocked to release
        // the lock, but the frame reports failure.
        if (s == null || !s.isValid) {
            kotlin.runCatching { surfaceHolder.unlockCanvasAndPost(canvas) }
            return false
        }
        // Returns true only if posting succeeds. Any exception from unlockCanvasAndPost becomes
        // false.
        return kotlin.runCatching {
            surfaceHolder.unlockCanvasAndPost(canvas)
        }.isSuccess
    }

    fun draw() { // 绘制画面，忽略返回值
        drawFrame()
    }

    /**
     * Only a change to visible triggers a redraw. Hiding draws nothing.
     */
    public override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            draw()
        }
    }
}
