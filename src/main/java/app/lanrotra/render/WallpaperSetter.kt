/*
 * Shows a dialog that lets the user put a bitmap on the lock screen, the desktop or both, and then
 * carries out that choice. Desktop work goes through dispatchBitmap. If OrderManager reports the
 * wallpaper as active, it refreshes WallpaperEngine and posts a config event; otherwise it passes
 * the bitmap to LiveWallpaperService.helper.launch. Lock-screen work runs prepareBitmap and then
 * setSystemWallpaper, and the two share wallpaperBitmap and srcRect. The choice dialog, the
 * loading dialog and the screen size are cached in fields and reused on later calls to the same
 * instance.
 */
package app.lanrotra.render

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.lanrotra.R
import app.lanrotra.analytics.events.logAnimationEvent
import app.widget.event.WallpaperConfigChangeEvent
import app.livewallpaper.dialog.SetWallpaperDialog
import app.lanrotra.ui.common.DialogHelper
import app.lanrotra.ui.common.WallpaperCompat
import app.lanrotra.ui.overlay.AdContainer
import app.ad.dialog.DeviceUtil
import app.ad.dialog.ToastUtil
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import painter.LiveWallpaperService
import painter.WallpaperEngine
import shared.event.bus.ConfigEvents

class WallpaperSetter {

    /**
     * Created on the first showSetDialog call and reused afterwards, so each call registers its
     * callbacks again on the same dialog.
     */
    private var setDialog: SetWallpaperDialog? = null
    /**
     * Shared by the three paths; each one dismisses it through this field and sets it to null when
     * its work ends, so the next action creates a new one.
     */
    private var loadingDialog: AdContainer? = null
    private var scope: CoroutineScope? = MainScope()
    /**
     * Holds the image that setSystemWallpaper hands to WallpaperManager. prepareBitmap writes it
     * first, and setSystemWallpaper may then replace it.
     */
    private var wallpaperBitmap: Bitmap? = null
    /**
     * Given to setBitmap as the visible crop hint. fitBitmapToScreen and centerCropBitmap only
     * ever set it to null.
     */
    private var srcRect: Rect? = null
    /**
     * Real display size, read once through getRealScreenSize and kept for the life of this
     * instance.
     */
    private var screenSize: Point? = null

    /**
     * Does nothing when bitmap is null or context is not a FragmentActivity, because the dialog
     * needs that activity's support fragment manager. from and isSelectedFlow only decide which
     * analytics event is logged.
     */
    fun showSetDialog(
        context: Context,
        bitmap: Bitmap?,
        from: String? = null,
        isSelectedFlow: Boolean? = false,
        resultCallback: ((Int) -> Unit)? = null
    ) {
        if (bitmap == null || context !is FragmentActivity) return

        val dialog = setDialog ?: SetWallpaperDialog().also { setDialog = it }

        dialog.setLockScreenCallback {
            if (isSelectedFlow == true) {
                logAnimationEvent(
                    "wallpaper_static_detail_page",
                    method = "set_lockscreen",
                    from = from
                )
            } else {
                logAnimationEvent("cl_setbg", type = "locksreen")
            }

            // Runs on MainScope, so the loading dialog is shown and dismissed on the main thread
            // while the bitmap work runs on the IO dispatcher.
            scope?.launch {
                val loadingDlg = loadingDialog ?: AdContainer(context).also { loadingDialog = it }
                loadingDlg.setMessage(R.string.dialog_livepager_setting_loading)
                DialogHelper.showSafely(loadingDlg)
                // success comes from setSystemWallpaper alone. When WallpaperCompat.isSupported()
                // is true, setSystemWallpaper replaces the result of prepareBitmap with a
                // screen-size centre crop.
                val success = withContext(Dispatchers.IO) {
                    prepareBitmap(context, bitmap)
                    setSystemWallpaper(context, bitmap)
                }
                DialogHelper.dismissSafely(loadingDialog)
                loadingDialog = null
                // On failure no message is shown, and the loading dialog has already been
                // dismissed.
                if (success) {
                    ToastUtil.showCenterToastById(context, R.string.SETTING_SUCCESS)
                }
            }
        }

        dialog.setWallpaperCallback {
            dispatchBitmap(context, bitmap)
            if (isSelectedFlow == true) {
                logAnimationEvent(
                    "wallpaper_static_detail_page",
                    method = "set_desk_top",
                    from = from
                )
            }
        }

        dialog.setBothCallback {
            if (isSelectedFlow == true) {
                logAnimationEvent(
                    "wallpaper_static_detail_page",
                    method = "set_both",
                    from = from
                )
            } else {
                logAnimationEvent("cl_setbg", type = "both")
            }

            scope?.launch {
                val bothLoadingDlg = loadingDialog ?: AdContainer(context).also { loadingDialog = it }
                bothLoadingDlg.setMessage(R.string.dialog_livepager_setting_loading)
                DialogHelper.showSafely(bothLoadingDlg)
                // Only the fitting step runs on the IO dispatcher. applyBitmap then sets the
                // desktop and the lock screen on the main thread, and its success flag is ignored.
                withContext(Dispatchers.IO) {
                    prepareBitmap(context, bitmap)
                }
                applyBitmap(context, bitmap)
                DialogHelper.dismissSafely(loadingDialog)
                loadingDialog = null
            }
        }

        dialog.show(context.supportFragmentManager, "wallpaperSetting")
    }

    /**
     * Sets the desktop first and then the lock screen; the Boolean returned by setSystemWallpaper
     * is discarded.
     */
    private fun applyBitmap(context: Context, bitmap: Bitmap?) {
        dispatchBitmap(context, bitmap)
        setSystemWallpaper(context, bitmap)
    }

    /**
     * Logs the desktop event on every call, including calls from the both path. On the active
     * branch the event carries the bitmap, and the loading dialog stays up for a fixed 1000 ms
     * before the success toast.
     */
    private fun dispatchBitmap(context: Context, bitmap: Bitmap?) {
        logAnimationEvent("cl_setbg", type = "desktop")
        if (OrderManager.isWallpaperActive()) {
            WallpaperEngine.refresh()
            ConfigEvents.bus().post(WallpaperConfigChangeEvent(bitmap, false, false))
            scope?.launch {
                val loadingDlg = loadingDialog ?: AdContainer(context).also { loadingDialog = it }
                loadingDlg.setMessage(R.string.dialog_livepager_setting_loading)
                DialogHelper.showSafely(loadingDlg)
                delay(1000)
                DialogHelper.dismissSafely(loadingDialog)
                loadingDialog = null
                ToastUtil.showCenterToastById(context, R.string.SETTING_SUCCESS)
            }
        } else {
            LiveWallpaperService.helper.launch(context, bitmap)
        }
    }

    /**
     * Sets only the lock screen (FLAG_LOCK), with allowBackup true. It returns false below API 24,
     * where this setBitmap overload does not exist, and also when any exception is thrown, because
     * the exception is swallowed. With a null bitmap, or when WallpaperCompat.isSupported() is
     * false, it uses whatever wallpaperBitmap already holds.
     */
    private fun setSystemWallpaper(context: Context, bitmap: Bitmap?): Boolean {
        try {
            val wm = WallpaperManager.getInstance(context)
            if (WallpaperCompat.isSupported() && bitmap != null) {
                wallpaperBitmap = centerCropBitmap(context, bitmap)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wm.setBitmap(wallpaperBitmap, srcRect, true, WallpaperManager.FLAG_LOCK)
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Called on the IO dispatcher just before setSystemWallpaper, which reads the wallpaperBitmap
     * this method leaves behind.
     */
    private fun prepareBitmap(context: Context, bitmap: Bitmap?) {
        try {
            // With a null input, the previously stored bitmap is refitted. If an exception is
            // thrown, the unfitted input is stored, or with a null input wallpaperBitmap is left
            // as it was.
            wallpaperBitmap = if (bitmap == null) {
                fitBitmapToScreen(context, wallpaperBitmap)
            } else {
                fitBitmapToScreen(context, bitmap)
            }
        } catch (e: Exception) {
            if (bitmap != null) wallpaperBitmap = bitmap
        }
    }

    /**
     * Returns the input unchanged and leaves srcRect alone unless DeviceUtil.isHarmonyOs() is
     * true. Otherwise it draws the input onto a new ARGB_8888 canvas sized to WallpaperManager's
     * desired minimum dimensions. Anything drawn outside that canvas is clipped.
     */
    private fun fitBitmapToScreen(context: Context, bitmap: Bitmap?): Bitmap? {
        if (!DeviceUtil.isHarmonyOs()) return bitmap

        this.srcRect = null
        if (bitmap == null) return bitmap

        val manager = WallpaperManager.getInstance(context)
        val scaledBitmap = Bitmap.createBitmap(
            manager.desiredMinimumWidth,
            manager.desiredMinimumHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(scaledBitmap)
        // This local shadows the field; it is the full bounds of the source and is used only for
        // drawBitmap.
        val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
        val deviceModel = DeviceUtil.getPlatformVersion()

        // Scales so the image covers the real screen, then centres it in the desired area. For
        // example, with a 1080x2340 screen and a 1000x1000 bitmap the scale is max(1.08, 2.34) =
        // 2.34, giving 2340x2340; a desired size of 2160x2340 then offsets it by (-90, 0).
        if ("2.0.0" == deviceModel || "1.0.0" == deviceModel) {
            // Cover the real screen size and centre inside the desired wallpaper area
            val sizeScreen = screenSize ?: getRealScreenSize(context).also { screenSize = it }
            val scale = maxOf(
                sizeScreen.x * 1.0f / bitmap.width,
                sizeScreen.y * 1.0f / bitmap.height
            )
            val destF = RectF(0f, 0f, bitmap.width * scale, bitmap.height * scale)
            destF.offset(
                (manager.desiredMinimumWidth - bitmap.width * scale) / 2,
                (manager.desiredMinimumHeight - bitmap.height * scale) / 2
            )
            canvas.drawBitmap(bitmap, srcRect, destF, null)
        } else {
            val wallpaperAspect = manager.desiredMinimumWidth * 1.0f / manager.desiredMinimumHeight
            val bitmapAspect = bitmap.width * 1.0f / bitmap.height

            // Scales by whichever side makes the image cover the desired area and centres the
            // overflow. For example, desired 2160x1920 (aspect 1.125) against a 1080x1920 bitmap
            // (aspect 0.5625) gives a scale of 2 and a size of 2160x3840, shifted up by 960.
            if (wallpaperAspect > bitmapAspect) {
                val scale = (manager.desiredMinimumWidth * 1.0f) / bitmap.width
                val destF = RectF(0f, 0f, bitmap.width * scale, bitmap.height * scale)
                destF.offset(0f, (manager.desiredMinimumHeight - bitmap.height * scale) / 2)
                canvas.drawBitmap(bitmap, srcRect, destF, null)
            } else {
                val scale = (manager.desiredMinimumHeight * 1.0f) / bitmap.height
                val destF = RectF(0f, 0f, bitmap.width * scale, bitmap.height * scale)
                destF.offset((manager.desiredMinimumWidth - bitmap.width * scale) / 2, 0f)
                canvas.drawBitmap(bitmap, srcRect, destF, null)
            }
        }
        return scaledBitmap
    }

    /**
     * Scales evenly so the bitmap covers the real screen, then draws it centred on a new
     * screen-size bitmap, cropping the overflow equally from both sides. It also clears srcRect.
     * For example, a 1080x2400 screen and a 2000x2000 bitmap give a scale of max(0.54, 1.2) = 1.2,
     * a size of 2400x2400, and drawing at (-660, 0).
     */
    fun centerCropBitmap(context: Context, bitmap: Bitmap?): Bitmap? {
        srcRect = null
        if (bitmap == null) return bitmap

        val sizeScreen = screenSize ?: getRealScreenSize(context).also { screenSize = it }
        val scale = max(
            sizeScreen.x * 1.0f / bitmap.width,
            sizeScreen.y * 1.0f / bitmap.height
        )

        var scaledBitmap: Bitmap? = bitmap
        // At exactly 1.0 the source is drawn as it is, with no filtered scaled copy.
        if (scale != 1.0f) {
            val matrix = Matrix().apply { setScale(scale, scale) }
            scaledBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }

        val result = Bitmap.createBitmap(sizeScreen.x, sizeScreen.y, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(
            scaledBitmap!!,
            sizeScreen.x / 2.0f - scaledBitmap.width / 2.0f,
            sizeScreen.y / 2.0f - scaledBitmap.height / 2.0f,
            null
        )
        return result
    }

    /**
     * getRealSize reports the full display without subtracting system decoration such as the
     * navigation bar.
     */
    private fun getRealScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Point().apply {
            wm.defaultDisplay.getRealSize(this)
        }
    }
}
