/*
 * Lets the user pick a stored photo to edit, or switch to the camera instead. On creation it reads
 * an edit type from the launching intent and asks for storage read access. When access is granted,
 * it flattens the photo albums into one list and shows it in a three-column grid. Tapping an item
 * whose file still exists opens the editor with that media and edit type, then closes this screen.
 * On Android Q and later, thumbnails load on a shared thread pool; older versions use Glide.
 */
package camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.camera.ui.R
import app.camera.ui.binding.AlbumListItemBinding
import app.camera.ui.binding.SelectPhotoBinding
import app.permission.dialog.PermissionUtils
import app.permission.request.ActivityTabbedBinding
import app.permission.request.ApiService
import app.ui.common.window.ActivityLauncher
import app.utils.common.helper.PermissionRequester
import app.utils.common.helper.ThreadUtils
import app.utils.common.helper.Toasts
import app.utils.common.helper.toFileOrNull
import app.camerax.video.MediaStoreHelper
import app.base.ui.BaseBindingActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.ExecutorService

class SelectPhotoActivity : BaseBindingActivity<SelectPhotoBinding>() {
    companion object {
        /**
         * initViews reads back the "edit_type" key with a default of 0, so an intent without this
         * extra gets type 0.
         */
        fun start(context: Context, editType: Int) {
            val intent =
                Intent(context, SelectPhotoActivity::class.java).apply {
                    putExtra("edit_type", editType)
                }
            context.startActivity(intent)
        }
    }

    /**
     * onDestroy cancels this scope, which cancels the grid-building coroutine started on grant if
     * it is still active.
     */
    private val scope: CoroutineScope = MainScope()
    private var editType: Int = 0

    override fun createBinding(inflater: LayoutInflater): SelectPhotoBinding = SelectPhotoBinding.inflate(inflater)

    override fun initViews(binding: SelectPhotoBinding, savedInstanceState: Bundle?) {
        ActivityLauncher.setupWindow(this)
        ActivityLauncher.setupSystemBars(this)
        editType = this.intent.getIntExtra("edit_type", 0)
        val permissionRequest = ApiService.from(this)
        permissionRequest.request(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Both a denial and a grant callback with allGranted false close the screen, so the grid
        // is built only when every requested permission was granted.
        permissionRequest
            .callback(
                object : ActivityTabbedBinding {
                    override fun onPermissionGranted(
                        permissions: MutableList<String?>,
                        allGranted: Boolean,
                    ) {
                        if (allGranted) {
                            scope.launch {
                                // flatMap joins every album's medias into a single list in album
                                // order. A media listed under two albums appears twice.
                                val medias =
                                    MediaStoreHelper.getPhotoAlbums(this@SelectPhotoActivity)
                                        .flatMap { it.medias }

                                with(binding.recyclerView) {
                                    // The grid has three spans per row, matching the division by
                                    // three used for the cell size below.
                                    layoutManager =
                                        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                                    adapter =
                                        object : RecyclerView.Adapter<PhotoViewHolder>() {
                                            override fun getItemCount(): Int {
                                                return medias.size
                                            }

                                            // Clearing first cancels any pending Glide load for
                                            // the old item before the holder is reused. This
                                            // applies only on pre-Q versions; see clear.
                                            override fun onViewRecycled(holder: PhotoViewHolder) {
                                                holder.clear()
                                                super.onViewRecycled(holder)
                                            }

                                            override fun onCreateViewHolder(
                                                parent: ViewGroup,
                                                viewType: Int,
                                            ): PhotoViewHolder {
                                                return PhotoViewHolder.create(context)
                                            }

                                            override fun onBindViewHolder(
                                                holder: PhotoViewHolder,
                                                position: Int,
                                            ) {
                                                // Cells are square, a third of the value from
                                                // PermissionRequester.baseInfoSupplier(); for
                                                // example, 1080 gives 360 by 360. The same size is
                                                // passed to bind as the requested thumbnail size.
                                                val mediaSize = (PermissionRequester.baseInfoSupplier() / 3f).toInt()
                                                holder.binding.content.layoutParams =
                                                    (holder.binding.content.layoutParams as FrameLayout.LayoutParams).apply {
                                                        width = mediaSize
                                                        height = mediaSize
                                                    }

                                                val media = medias[position]
                                                holder.bind(context, media.getUri(), mediaSize, position)
                                                holder.itemView.setOnClickListener {
                                                    // The list is a snapshot taken at grant time, so
                                                    // existence is rechecked on click. A file deleted
                                                    // since then, or a uri with no file mapping, shows a
                                                    // toast instead of opening the editor.
                                                    val file = media.getUri().toFileOrNull()
                                                    if (file?.exists() == true) {
                                                        PhotoEditActivity.Companion.start(context, media, editType)
                                                        // Finishing here means the picker is not left
                                                        // beneath the editor.
                                                        finish()
                                                    } else {
                                                        Toasts.show("\u56fe\u7247\u5df2\u4e0d\u5b58\u5728")
                                                    }
                                                }
                                            }
                                        }
                                }
                            }
                        } else {
                            finish()
                        }
                    }

                    override fun onPermissionDenied(
                        permissions: MutableList<String?>,
                        doNotAskAgain: Boolean,
                    ) {
                        finish()
                    }
                },
            )

        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.takePhoto.setOnClickListener { onCameraClick(it) }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onCameraClick(view: View?) {
        // On grant, the capture screen receives the same editType and this picker finishes. The
        // empty denial handler leaves the user on the picker.
        PermissionUtils.INSTANCE.requestPermissions(
            this@SelectPhotoActivity,
            arrayOf<String?>(Manifest.permission.CAMERA),
            { _, _ ->
                TakePhotoActivity.Launcher.start(this@SelectPhotoActivity, editType)
                finish()
            },
            {},
        )
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Holds one grid cell. bind chooses a loader by OS version, and clear undoes only the Glide
     * path.
     */
    class PhotoViewHolder(val binding: AlbumListItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(
            context: Context,
            uri: Uri,
            mediaSize: Int,
            position: Int,
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The position is stored in a tag before the background load starts. The finished
                // result is then matched against whatever position the view shows by that time.
                binding.media.setTag(R.id.nc_camerax_list_thumbnail, position)
                // An IOException drops this thumbnail and leaves the view unchanged.
                executor.execute {
                    val thumbnail =
                        try {
                            context.contentResolver.loadThumbnail(uri, Size(mediaSize, mediaSize), null)
                        } catch (e: IOException) {
                            // The media may have been removed since the list was loaded.
                            return@execute
                        }
                    // The bitmap is handed back to the UI thread, because views may only be
                    // changed there.
                    ThreadUtils.runOnUiThread { setThumbnailIfCurrent(position, thumbnail) }
                }
            } else {
                Glide.with(binding.media).load(uri).into(binding.media)
            }
        }

        // Only applies the thumbnail if the holder has not been rebound to another position meanwhile.
        private fun setThumbnailIfCurrent(
            position: Int,
            thumbnail: Bitmap,
        ) {
            // Example: a holder bound to position 4 is rebound to 10 before the first load
            // finishes. The tag now reads 10, so the bitmap for 4 is discarded. This check relies
            // on bind having set the tag first.
            if (position == binding.media.getTag(R.id.nc_camerax_list_thumbnail).toString().toInt()) {
                binding.media.setImageBitmap(thumbnail)
            }
        }

        fun clear() {
            // On Q and later nothing is cancelled here; a stale result is rejected by the tag
            // check in setThumbnailIfCurrent instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Glide.with(binding.media).clear(binding.media)
            }
        }

        companion object {
            /**
             * All holders share one pool with one thread per available processor; for example, 8
             * cores give 8 threads.
             */
            private val executor: ExecutorService = ThreadUtils.newFixedThreadPool(Runtime.getRuntime().availableProcessors())

            fun create(context: Context): PhotoViewHolder = PhotoViewHolder(AlbumListItemBinding.inflate(LayoutInflater.from(context)))
        }
    }
}
