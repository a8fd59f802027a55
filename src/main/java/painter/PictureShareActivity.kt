/*
 * Builds a shareable image by loading a picture from a URL, showing it over a blurred copy of
 * itself with an optional cover and the current time and date, capturing that layout as a bitmap
 * and writing it as JPEG to an output file whose path goes back to the caller. onCreate reads the
 * extras that Launcher puts in the intent, then either saves at once when there is no URL or hands
 * off to loadPicture. All work runs in a main-thread coroutine scope that onDestroy cancels, and
 * file writes switch to the IO dispatcher.
 */
package painter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.RequestFilter.ImageLoader.file.FileUtils
import app.RequestFilter.util.DateFormatter
import app.RequestFilter.util.blur
import app.RequestFilter.util.captureView
import app.RequestFilter.util.showCenterToast
import app.RequestFilter.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureShareActivity : BaseActivity() {

    lateinit var outFile: File
    var url: String? = null
    @DrawableRes
    var coverResId: Int = 0

    lateinit var bgImageView: ImageView
    lateinit var pictureImageView: ImageView
    lateinit var pictureCoverImageView: ImageView
    lateinit var imageRootView: View

    val scope = MainScope()

    override val layoutId: Int
        get() = R.layout.activity_share

    override val showTitleBar: Boolean
        get() = false

    override val isSwipeBackEnabled: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra("intentKeyUrl")
        coverResId = intent.getIntExtra("intentKeyCover", 0)
        val targetFilePath = intent.getStringExtra("intentKeyOutFilePath")
            ?: FileUtils.getImageCacheDir(this) + "/sharePictureTemp.jpg"
        outFile = File(targetFilePath)
        bgImageView = findViewById(R.id.bgImageView)
        pictureImageView = findViewById(R.id.pictureImageView)
        pictureCoverImageView = findViewById(R.id.coverImageView)
        // getIntExtra defaults to 0, so 0 means no cover and the cover view keeps its layout
        // image.
        if (coverResId > 0) {
            pictureCoverImageView.setImageResource(coverResId)
        }
        imageRootView = findViewById(R.id.imageRootView)

        findViewById<TextView>(R.id.timeTextView).text =
            DateFormatter.format("HH:mm")
        findViewById<TextView>(R.id.dateTextView).text =
            "${DateFormatter.getWeekdayName()} ${
                DateFormatter.format("MM/dd")
            }"

        // A local copy lets the null check smart-cast, which the mutable property would not allow.
        val url = this@PictureShareActivity.url
        if (url == null) {
            // With no URL, nothing is compressed, so the caller gets RESULT_OK without a path
            // extra.
            saveBitmap(null)
        } else {
            loadPicture(url)
        }
    }

    override fun onDestroy() {
        // Cancelling here stops pending loads, the delay and saves from touching views after
        // destruction.
        scope.cancel()
        super.onDestroy()
    }

    fun saveBitmap(bitmap: Bitmap?) {
        scope.launch {
            val isSaved = withContext(Dispatchers.IO) {
                val out = FileOutputStream(outFile)
                // A null bitmap yields false, and the stream has still created or emptied the
                // file.
                val isSaved = bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out) ?: false
                out.flush()
                out.close()
                isSaved
            }
            val data = Intent()
            // The path is returned only when compression reports success, so callers must check
            // for the extra, not just the result code.
            if (isSaved) {
                data.putExtra("intentKeyOutFilePath", outFile.path)
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    fun loadPicture(url: String) {
        // This displays the picture directly; the blurred background needs a separate bitmap load
        // below.
        val request: RequestBuilder<Drawable?> = Glide.with(pictureImageView)
            .load(url)
        request.into(pictureImageView)

        scope.launch {
            // Blurred copy of the picture for the background, or null if loading failed
            val blurBitmap = withContext(Dispatchers.IO) {
                try {
                    val bitmap = Glide.with(pictureImageView.context).asBitmap().load(url)
                        .submit(Int.MIN_VALUE, Int.MIN_VALUE).get()
                    blur(bgImageView.context, bitmap, 25, false)
                } catch (e: Exception) {
                    null
                }
            }
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            if (blurBitmap == null) {
                pictureImageView.context.showCenterToast(R.string.error_message_to_my_phone)
                finish()
                return@launch
            }
            bgImageView.setImageBitmap(blurBitmap)
            // Give the layout time to draw before capturing it
            delay(300)
            // If captureView returns null, the save below reports false and no path is returned.
            val bitmap = imageRootView.captureView()
            val isSaved = withContext(Dispatchers.IO) {
                val out = FileOutputStream(outFile)
                val isSaved = bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out) ?: false
                out.flush()
                out.close()
                isSaved
            }
            val data = Intent()
            if (isSaved) {
                data.putExtra("intentKeyOutFilePath", outFile.path)
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object Launcher {

        fun startActivityForResult(
            activity: Activity,
            requestCode: Int,
            url: String,
            @DrawableRes cover: Int,
            outFilePath: String? = null
        ) {
            val intent = Intent(activity, PictureShareActivity::class.java)
            intent.putExtra("intentKeyUrl", url)
            intent.putExtra("intentKeyCover", cover)
            // Passing null here makes onCreate fall back to the cache file.
            intent.putExtra("intentKeyOutFilePath", outFilePath)
            activity.startActivityForResult(intent, requestCode)
        }

    }

}
