/*
 * Saves the dialog's image into public DCIM under a timestamped name and has the gallery scan it,
 * reporting through the Ref holders and a Result.
 */
package app.share.model

import android.content.Context
import android.os.Environment
import app.share.gallery.GalleryUtils
import app.storage.util.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

internal suspend fun saveImage(
    loading: Ref.BooleanRef,
    path: Ref.ObjectRef<String>,
    ctx: Context,
    dialog: PictureShareDialog
): Result<Unit> {
    loading.element = false
    try {
        val time = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // Set before copying, so callers still see the destination if the copy throws.
        path.element = "" +
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath +
            File.separator +
                "img_share_" + time + ".jpg"
        loading.element = FileUtils.copyDirectory(
            ctx, dialog.imagePath,
            path.element
        )
        GalleryUtils.scanPicture(ctx, path.element)
        return Result.success(Unit)
    } catch (th: Throwable) {
        // Any throwable, cancellation included, becomes a failure instead of propagating.
        return Result.failure(th)
    }
}
