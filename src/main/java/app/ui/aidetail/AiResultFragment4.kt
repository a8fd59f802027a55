/*
 * Loads the fragment's record as a bitmap with Glide and hands the decoded image to
 * WallpaperSetter for center cropping.
 */
package app.ui.aidetail

import android.graphics.Bitmap
import android.view.View
import app.lanrotra.render.WallpaperSetter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal suspend fun AiResultFragment.loadShareImage(view: View) {
    Glide.with(view.context)
        .asBitmap()
        .load(recordId ?: "")
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(object : SimpleTarget<Bitmap>() {
            // Glide delivers the bitmap asynchronously, so this runs after loadShareImage has
            // already returned.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                WallpaperSetter().centerCropBitmap(view.context, resource)
            }
        })
}
