package app.share.gallery

import android.content.Context
import android.media.MediaScannerConnection

object GalleryUtils {
    /** Asks the media scanner to add the saved picture to the gallery. */
    fun scanPicture(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("image/jpeg"), null)
    }
}
