/*
 * Reads the device's shared video and image collections through the MediaStore content resolver,
 * and writes new PNG images into the image collection. Both album queries follow the same path:
 * pick the external collection URI for the running API level, run one query sorted by capture
 * time, walk the cursor once, and group each row by its bucket id into an album of Video or Photo
 * items, with timestamps turned from seconds into milliseconds. getPhoto reuses that row mapping
 * for a single item URI. saveImage must insert the row, stream the bitmap into it, and only then
 * clear the pending flag on API 29 and above. The object keeps no state between calls.
 */
package app.camerax.video

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.WorkerThread
import common.storage.config.paths.AppFolder
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MediaStoreHelper {

    /**
     * Runs on the IO dispatcher because the query and the cursor walk block. It returns an empty
     * list, never null, when the resolver gives no cursor or the cursor has no rows.
     */
    suspend fun getVideoAlbums(context: Context): List<Album<Video>> = withContext(Dispatchers.IO) {
        // From API 29 (Q) the collection is named by volume, and older releases use the fixed
        // external URI. The same URI is later the base of each item's content URI, so both uses
        // must stay in step.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        // Only these columns are fetched. Every column looked up below through
        // getColumnIndexOrThrow must appear here, or that lookup throws IllegalArgumentException.
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE
        )

        // The selection is an empty string and there are no arguments; rows come back newest
        // capture first by DATE_TAKEN.
        val query = context.contentResolver.query(
            collection,
            projection,
            "",
            null,
            MediaStore.Video.Media.DATE_TAKEN + " DESC"
        )

        // use closes the cursor even if a row read throws. A null cursor makes the block return
        // null, which becomes an empty list at the end.
        val albums = query.use { cursor ->
            if (cursor == null) return@use null
            // mutableMapOf keeps insertion order, so albums come out in the order of their first,
            // newest item. For example, rows in buckets 7, 3, 7 give album 7 holding two videos,
            // then album 3 holding one.
            val albums = mutableMapOf<Int, VideoAlbum>()

            // Column indexes are looked up once, only when at least one row exists, and reused for
            // every row.
            if (cursor.moveToFirst()) {
                val idC = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val dateAddedC = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)
                val dateModifiedC = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val bucketIdC = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                val bucketNameC = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                val sizeC = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val durationC = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

                do {
                    val id = cursor.getInt(idC)
                    val dateAdded = cursor.getInt(dateAddedC)
                    val dateModified = cursor.getInt(dateModifiedC)
                    val bucketId = cursor.getInt(bucketIdC)
                    // A missing bucket display name falls back to the literal "Unknown". Buckets
                    // that share that label still form separate albums, because the map key is the
                    // id.
                    val bucketName = (if (cursor.isNull(bucketNameC)) null else cursor.getString(bucketNameC))
                        ?: "Unknown"

                    // Builds the item's content URI by appending the row id to the collection URI,
                    // so id 42 gives the collection URI followed by /42.
                    val uri = ContentUris.withAppendedId(collection, id.toLong())

                    // MediaStore reports SIZE in bytes and DURATION in milliseconds, and both are
                    // passed on unchanged.
                    val size = cursor.getLong(sizeC)
                    val duration = cursor.getLong(durationC)

                    // getOrPut creates the album on the first row of a bucket. Later rows of that
                    // bucket only append to its media list.
                    val album = albums.getOrPut(bucketId) {
                        VideoAlbum(
                            bucketId,
                            bucketName,
                            ArrayList()
                        )
                    }

                    // MediaStore stores DATE_ADDED and DATE_MODIFIED in seconds, and they are
                    // widened to Long before the conversion. For example, 1,000 s becomes
                    // 1,000,000 ms.
                    album.medias.add(
                        Video(
                            id,
                            album.id,
                            album.name,
                            TimeUnit.SECONDS.toMillis(dateAdded.toLong()),
                            TimeUnit.SECONDS.toMillis(dateModified.toLong()),
                            uri,
                            size,
                            duration,
                        )
                    )
                } while (cursor.moveToNext())
            }
            // Copies the map values into a list in insertion order.
            albums.values.toList()
        }
        albums ?: emptyList()
    }

    /**
     * Follows the same flow as getVideoAlbums over the image collection, with no duration column.
     * Each Photo gets its id, album id and name, both timestamps in milliseconds, its URI and its
     * size.
     */
    suspend fun getPhotoAlbums(context: Context): List<Album<Photo>> = withContext(Dispatchers.IO) {
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE
        )

        val query = context.contentResolver.query(
            collection,
            projection,
            "",
            null,
            MediaStore.Images.Media.DATE_TAKEN + " DESC"
        )

        val albums = query.use { cursor ->
            if (cursor == null) return@use null
            val albums = mutableMapOf<Int, PhotoAlbum>()

            if (cursor.moveToFirst()) {
                val idC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                val dateAddedC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)
                val dateModifiedC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED)
                val bucketIdC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)
                val bucketNameC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                val sizeC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)

                do {
                    val id = cursor.getInt(idC)
                    val dateAdded = cursor.getInt(dateAddedC)
                    val dateModified = cursor.getInt(dateModifiedC)
                    val bucketId = cursor.getInt(bucketIdC)
                    val bucketName = (if (cursor.isNull(bucketNameC)) null else cursor.getString(bucketNameC))
                        ?: "Unknown"

                    val uri = ContentUris.withAppendedId(collection, id.toLong())
                    val size = cursor.getLong(sizeC)

                    val album = albums.getOrPut(bucketId) {
                        PhotoAlbum(
                            bucketId,
                            bucketName,
                            ArrayList()
                        )
                    }

                    album.medias.add(
                        Photo(
                            id,
                            album.id,
                            album.name,
                            TimeUnit.SECONDS.toMillis(dateAdded.toLong()),
                            TimeUnit.SECONDS.toMillis(dateModified.toLong()),
                            uri,
                            size
                        )
                    )
                } while (cursor.moveToNext())
            }
            albums.values.toList()
        }
        albums ?: emptyList()
    }

    /**
     * This is a blocking call and must run off the main thread. It returns the new row's content
     * URI as a string, not a file path.
     */
    @WorkerThread
    fun saveImage(context: Context, photo: Bitmap): String {
        val contentValues = ContentValues().apply {
            // The display name is the current time in a fixed US-locale pattern down to
            // milliseconds. Two saves in the same millisecond therefore request the same name.
            put(
                MediaStore.Images.Media.DISPLAY_NAME,
                SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                    .format(System.currentTimeMillis())
            )
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // The timestamp is truncated to whole seconds, because DATE_ADDED and DATE_MODIFIED
            // are second-based.
            val timestampSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            put(MediaStore.Images.Media.DATE_ADDED, timestampSeconds)
            put(MediaStore.Images.Media.DATE_MODIFIED, timestampSeconds)
        }
        // SDK_INT > P is the same threshold as >= Q. On those releases the image goes under
        // Pictures, in a folder named from AppFolder.getFolderName() plus "-Image". IS_PENDING 1
        // keeps the entry hidden from other apps while its bytes are written.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            contentValues.apply {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator +
                            AppFolder.getFolderName() + "-Image"
                )
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val contentResolver = context.contentResolver

        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // insert returns null when the provider cannot create the row, and that null becomes an
        // IOException.
        val imageUri = contentResolver.insert(collection, contentValues)
            ?: throw IOException("Unable to create MediaStore entry.")

        // The !! throws NullPointerException if the resolver yields no stream. A false return from
        // compress becomes an IOException. use closes the stream before the pending flag is
        // cleared.
        contentResolver.openOutputStream(imageUri).use { outputStream ->
            if (!photo.compress(Bitmap.CompressFormat.PNG, 100, outputStream!!)) {
                throw IOException("Failed to compress bitmap.")
            }
        }

        // The ContentValues object is cleared and reused, so the update touches only IS_PENDING;
        // setting it to 0 publishes the image. Below Q no pending flag was set, so nothing is
        // updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            contentResolver.update(imageUri, contentValues, null, null)
        }

        val imagePath = imageUri.toString()
        return imagePath
    }

   /**
    * Reads one image's metadata from an item content URI. It returns null when the resolver gives
    * no cursor or the cursor has no rows. Unlike the album queries, the Photo carries the caller's
    * uri, not a URI rebuilt from the id, and takes the bucket id and name straight from the row.
    */
   suspend fun getPhoto(context: Context, uri: Uri) = withContext(Dispatchers.IO) {
       val projection = arrayOf(
           MediaStore.Images.ImageColumns._ID,
           MediaStore.Images.Media.BUCKET_ID,
           MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
           MediaStore.Images.Media.DATE_ADDED,
           MediaStore.Images.Media.DATE_MODIFIED,
           MediaStore.Images.Media.SIZE
       )

       // The query runs against the given item URI rather than a whole collection, with the same
       // projection and sort as getPhotoAlbums.
       val query = context.contentResolver.query(
           uri,
           projection,
           "",
           null,
           MediaStore.Images.Media.DATE_TAKEN + " DESC"
       )

       val photo = query.use { cursor ->
           if (cursor == null) return@use null
           // Every row is read; the last one is returned.
           var result: Photo? = null
           if (cursor.moveToFirst()) {
               val idC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
               val dateAddedC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)
               val dateModifiedC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED)
               val bucketIdC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)
               val bucketNameC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
               val sizeC = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)

               do {
                   val id = cursor.getInt(idC)
                   val dateAdded = cursor.getInt(dateAddedC)
                   val dateModified = cursor.getInt(dateModifiedC)
                   val bucketId = cursor.getInt(bucketIdC)
                   val bucketName = (if (cursor.isNull(bucketNameC)) null else cursor.getString(bucketNameC))
                       ?: "Unknown"
                   val size = cursor.getLong(sizeC)

                   result = Photo(
                       id,
                       bucketId,
                       bucketName,
                       TimeUnit.SECONDS.toMillis(dateAdded.toLong()),
                       TimeUnit.SECONDS.toMillis(dateModified.toLong()),
                       uri,
                       size
                   )
               } while (cursor.moveToNext())
           }
           result
       }
       return@withContext photo
    }
}
