/*
 * Hosts a sharing fragment and turns a bitmap into a JPEG file whose path goes back to the caller.
 * The Launcher packs four intent extras, and onCreate reads them back, installs the fragment and
 * picks outFile. saveBitmap and loadUrl each start a coroutine on the main scope, write the file
 * on the IO dispatcher, set the result and finish. outFile must be set in onCreate before either
 * of them runs.
 */
package painter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import app.ui.image.ViewBitmapUtils
import app.model.ShareInfoEntity
import app.ui.share.AdContainer
import app.storage.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class SharePictureActivity : BaseActivity() {

    companion object Launcher {

        /**
         * The extra keys here must match the ones onCreate reads; a null outFilePath makes
         * onCreate fall back to a file in the image cache dir.
         */
        fun startActivityForResult(
            activity: Activity,
            requestCode: Int,
            shareInfo: ShareInfoEntity?,
            isMultiple: Boolean,
            isOnlySavePic: Boolean,
            outFilePath: String? = null
        ) {
            val intent = Intent(activity, SharePictureActivity::class.java)
            intent.putExtra("intentKeyIsMultiple", isMultiple)
            intent.putExtra("intentKeyShareInfo", shareInfo)
            intent.putExtra("intentKeyOutFilePath", outFilePath)
            intent.putExtra("isOnlySavePic", isOnlySavePic)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Cancelled in onDestroy, so a pending save coroutine stops instead of calling setResult or
     * finish on a destroyed activity.
     */
    private val scope = MainScope()
    private lateinit var outFile: File

    override fun getLayoutId() = R.layout.activity_share_picture

    override fun shouldShowToolbar() = false

    override fun isTransparentStatusBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the extra is missing or of another type, and the fragment
        // then receives a null shareInfo.
        val shareInfo = intent.getSerializableExtra("intentKeyShareInfo") as? ShareInfoEntity
        val isMultiple = intent.getBooleanExtra("intentKeyIsMultiple", false)
        val outFilePath = intent.getStringExtra("intentKeyOutFilePath")
        val isOnlySavePic = intent.getBooleanExtra("isOnlySavePic", false)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                AdContainer.factory.newInstance(isMultiple, isOnlySavePic, shareInfo)
            )
            .commitAllowingStateLoss()
        // For example, with no path given, every share writes to the same "sharePictureTemp.jpg"
        // in the cache dir and overwrites the previous one.
        outFile = File(outFilePath ?: (FileUtils.getImageCacheDir(this) + "/sharePictureTemp.jpg"))
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    fun saveBitmap(bitmap: Bitmap?) {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                // The stream is opened even for a null bitmap, so the file is created or truncated
                // and result stays false.
                val fos = FileOutputStream(outFile)
                val result = bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos) ?: false
                fos.flush()
                fos.close()
                result
            }
            // The code is RESULT_OK in every case, so callers can tell failure only by the missing
            // path extra.
            setResult(RESULT_OK, Intent().apply {
                if (result) {
                    putExtra("intentKeyOutFilePath", outFile.path)
                }
            })
            finish()
        }
    }

    /** A share with no picture: nothing is captured, the caller gets no path. */
    fun onEmptyShare(bitmap: Bitmap?) {
        // Just calls saveBitmap: a non-null bitmap is still written and its path returned if
        // compression succeeds.
        saveBitmap(bitmap)
    }

    // Captures the view after a short delay, writes it as JPEG to outFile and finishes.
    fun loadUrl(view: View?) {
        scope.launch {
            var result = false
            delay(300)
            // The capture runs on the main dispatcher, after the 300 ms delay and outside the IO
            // block.
            val bitmap = ViewBitmapUtils.captureBitmap(view)
            withContext(Dispatchers.IO) {
                val fos = FileOutputStream(outFile)
                // This sets the outer var, which is read after withContext returns.
                result = bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos) ?: false
                fos.flush()
                fos.close()
            }
            setResult(RESULT_OK, Intent().apply {
                if (result) {
                    putExtra("intentKeyOutFilePath", outFile.path)
                }
            })
            finish()
        }
    }
}
