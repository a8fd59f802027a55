@file:JvmName("UriFiles")

package app.utils.common.helper

import android.content.ContentResolver
import android.net.Uri
import java.io.File

/**
 * The local file behind a file:// uri, or behind a MediaStore content:// uri whose row names a
 * readable path; null when the uri has no file of its own.
 */
fun Uri.toFileOrNull(): File? {
    return when (scheme) {
        ContentResolver.SCHEME_FILE -> path?.let { File(it) }
        ContentResolver.SCHEME_CONTENT -> {
            val application = app.common.util.ext.AppContexts.application() ?: return null
            try {
                application.contentResolver.query(this, arrayOf("_data"), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst() && !cursor.isNull(0)) File(cursor.getString(0)) else null
                }
            } catch (e: Exception) {
                null
            }
        }
        else -> null
    }
}
