/*
 * Renders a wallpaper slideshow onto a SurfaceHolder: a java.util.Timer steps through a list of
 * text items, asks OrderManager to load a bitmap for each, and draws the result center-cropped to
 * the canvas. The slideshow starts when the surface is created and restarts on each
 * WallpaperConfigChangeEvent from EventBus, unless the event carries its own bitmap. The list
 * position is saved in preferences under KEY_LOOP_LAST_INDEX when the engine is destroyed and read
 * back on the next start. Setting a new bitmap also sets dirty, and drawFrame re-crops only then,
 * otherwise reusing scaledBitmap.
 */
package app.lanrotra.render

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.view.SurfaceHolder
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.lanrotra.common.helper.CaptionDelegate
import app.widget.event.WallpaperConfigChangeEvent
import app.lanrotra.wallpaper.render.SurfaceRenderer
import app.ad.dialog.PrefsUtils
import app.common.data.local.GsonProvider
import common.data.prefs.store.AppPrefs
import app.cache.strings.AppSdk
import painter.LiveWallpaperService
import settings.subscribe.model.AdConfig

class SlideshowEngine(holder: SurfaceHolder) : SurfaceRenderer(holder) {

    /**
     * Source image; replaced by event bitmaps and by each timer tick's loaded bitmap, and read by
     * drawFrame.
     */
    private var bitmap: Bitmap? = null
    private var texts: List<String>? = null
    /**
     * Index of the next text item to load; the timer task advances it and wraps it to 0 once it
     * passes the end.
     */
    private var currentIndex = 0
    private var lastIndex = 0
    private var timer: Timer? = null
    private val paint = Paint()

    private var scaledBitmap: Bitmap? = null
    private val srcRect = Rect()
    private val dstRect = Rect()
    /**
     * True when bitmap has changed since scaledBitmap was last cropped from it.
     */
    private var dirty = true

    private var coroutineScope = MainScope()

    companion object {
        private const val KEY_LOOP_LAST_INDEX = "key_loop_last_index"
    }

    /**
     * Runs on the main thread and cancels the running timer first. A content or loop-status change
     * also rewinds both indices to 0 and stores 0. When the event brings a bitmap, it only marks
     * it for re-cropping and returns, so the timer stays cancelled and nothing is drawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWallpaperConfig(event: WallpaperConfigChangeEvent) {
        timer?.cancel()
        if (event.isContentUpdate || event.isSwitchLoopStatus) {
            currentIndex = 0
            lastIndex = 0
            PrefsUtils.INSTANCE.putInt(AppSdk.getContext(), KEY_LOOP_LAST_INDEX, lastIndex)
        }
        if (event.bitmap != null) {
            bitmap = event.bitmap
            dirty = true
            return
        }
        startSlideshow()
    }

    fun redraw() {
        drawFrame()
    }

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        // The check keeps a repeated surface creation from registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        startSlideshow()
    }

    override fun onSurfaceChanged(holder: SurfaceHolder) {
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) redraw()
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
        timer?.cancel()
        // Saving currentIndex lets the next startSlideshow resume there when shuffle is off.
        PrefsUtils.INSTANCE.putInt(AppSdk.getContext(), KEY_LOOP_LAST_INDEX, currentIndex)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Falls back from the service's shared bitmap to OrderManager's current wallpaper so a source
     * exists. It stops without scheduling if the stored settings are missing or disabled, or if
     * the text list is null or empty.
     */
    private fun startSlideshow() {
        coroutineScope.launch {
            if (bitmap == null) {
                bitmap = LiveWallpaperService.getSharedBitmap()
            }
            if (bitmap == null) {
                bitmap = OrderManager.currentWallpaperBitmap()
            }

            val s = AppPrefs.getInstance().getString("subscribeSettingKey")
            val settings = GsonProvider.getGson().fromJson(s, AdConfig::class.java) ?: return@launch
            if (!settings.isEnabled) return@launch

            withContext(Dispatchers.IO) {
                texts = OrderManager.getWallpaperTexts()
            }

            val textList = texts
            if (textList.isNullOrEmpty()) return@launch

            // A secondaryId of 2 selects shuffle; primaryId is used as the timer period in
            // milliseconds.
            val isShuffle = settings.secondaryId == 2L
            val interval = settings.primaryId
            lastIndex = PrefsUtils.INSTANCE.getInt(AppSdk.getContext(), KEY_LOOP_LAST_INDEX)
            // Shuffle mode reorders the list; otherwise resume from the saved index.
            if (isShuffle) {
                texts = textList.shuffled()
            } else {
                currentIndex = lastIndex
            }

            timer?.cancel()
            timer = Timer()
            // Runs on the Timer thread. A tick is skipped without advancing while CaptionDelegate
            // refuses show or load. Example: with 3 texts and a saved index of 5, the first tick
            // wraps 5 to 0, loads item 0 and leaves the index at 1.
            val task = object : TimerTask() {
                override fun run() {
                    if (!CaptionDelegate.canShow(AppSdk.getContext()) || !CaptionDelegate.canLoad(AppSdk.getContext())) {
                        return
                    }

                    try {
                        if (currentIndex >= texts!!.size) {
                            currentIndex = 0
                        }

                        val textItem = texts!![currentIndex]
                        OrderManager.loadBitmap(textItem) { bitmap ->
                            this@SlideshowEngine.bitmap = bitmap
                            this@SlideshowEngine.dirty = true
                            this@SlideshowEngine.drawFrame()
                        }
                        currentIndex += 1
                    } catch (e: Exception) {
                        return
                    }
                }
            }
            // A delay of 0 loads the first item at once.
            timer!!.scheduleAtFixedRate(task, 0L, interval)
        }
    }

    /**
     * Returns early when the surface is invalid or no canvas can be locked. Otherwise the canvas
     * is posted on both paths, so with no usable bitmap an undrawn canvas is posted.
     */
    private fun drawFrame() {
        val holder = this.holder
        val surface = holder.surface
        if (surface == null || !surface.isValid) return

        val canvas = holder.lockCanvas() ?: return

        val bitmap = bitmap
        if (bitmap != null && !bitmap.isRecycled) {
            val screenW = canvas.width
            val screenH = canvas.height

            dstRect.set(0, 0, screenW, screenH)

            // Drawing errors are ignored.
            runCatching {
                if (dirty) {
                    scaledBitmap = OrderManager.cropCenter(this.bitmap!!, screenW, screenH)
                    dirty = false
                }

                scaledBitmap?.let { scaled ->
                    srcRect.set(0, 0, scaled.width, scaled.height)
                    canvas.drawBitmap(scaled, srcRect, dstRect, paint)
                }
            }
            holder.unlockCanvasAndPost(canvas)
            return
        }
        holder.unlockCanvasAndPost(canvas)
    }
}
