/*
 * Asks for permission to read external storage, then shows one tab per photo or video album, each
 * tab a three-column grid of thumbnails. Once permission is granted, a coroutine builds the album
 * list. A pager adapter creates one MediaAlbumFragment per album, passing the album through the
 * arguments bundle. Each fragment reads the album back and binds its media to the grid. On Android
 * Q and later, thumbnails load on a shared thread pool and are posted back to the UI thread, where
 * a position tag guards them. Older versions load them through Glide. Tapping an item opens a
 * dialog to view or edit it.
 */
package painter

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.camerax.R
import app.camera.ui.binding2.ActivityResolver as AlbumFragmentBinding
import app.camera.ui.binding2.GalleryActivityBinding
import app.camera.ui.binding.AlbumListItemBinding as ItemAlbumListBinding
import app.camerax.video.Album
import app.camerax.video.MediaStoreHelper
import app.camerax.video.Photo
import app.camerax.video.Video
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.common.ext.view.setThrottledClickListener as throttleClick
import camera.PhotoEditActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.base.ui.BaseBindingActivity
import app.base.ui.BaseBindingFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.IOException

class MediaBrowserActivity : BaseBindingActivity<GalleryActivityBinding>() {
    /**
     * Tied to the activity's lifetime. Launched work runs on the main dispatcher and is cancelled
     * in onDestroy, so the album-loading coroutine cannot set the adapter on a destroyed activity.
     */
    private val scope = MainScope()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun createBinding(inflater: LayoutInflater): GalleryActivityBinding {
        return GalleryActivityBinding.inflate(inflater)
    }

    /**
     * Both a denial and a partial grant finish the activity, so the rest of the screen only runs
     * with the permission held.
     */
    override fun initViews(binding: GalleryActivityBinding, savedInstanceState: Bundle?) {
        XXPermissions
            .with(this)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    finish()
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        scope.launch {
                            // Photo albums are listed before video albums, so all photo tabs come
                            // first.
                            val albums = MediaStoreHelper.getPhotoAlbums(this@MediaBrowserActivity) +
                                    MediaStoreHelper.getVideoAlbums(this@MediaBrowserActivity)
                            // The adapter is built only after the albums are known. getCount,
                            // getItem and getPageTitle all index the same list.
                            binding.viewPager.adapter =
                                object : FragmentPagerAdapter(supportFragmentManager) {
                                    override fun getCount(): Int {
                                        return albums.size
                                    }

                                    override fun getItem(position: Int): Fragment {
                                        return MediaAlbumFragment.newInstance(albums[position])
                                    }

                                    override fun getPageTitle(position: Int): CharSequence {
                                        return albums[position].name
                                    }
                                }
                            // This must follow setting the adapter, because the tabs are created
                            // from the adapter's page titles.
                            binding.tabLayout.setupWithViewPager(binding.viewPager)
                        }
                    } else {
                        finish()
                    }
                }
            })
    }

    class MediaAlbumFragment : BaseBindingFragment<AlbumFragmentBinding>() {
        class ThumbnailViewHolder(val binding: ItemAlbumListBinding) :
            RecyclerView.ViewHolder(binding.root) {
            companion object {
                fun create(context: Context): ThumbnailViewHolder {
                    return ThumbnailViewHolder(ItemAlbumListBinding.inflate(LayoutInflater.from(context)))
                }

                /**
                 * Lives in the companion object, so one pool, sized to the processor count, serves
                 * every holder in every album fragment.
                 */
                private val executor = ThreadUtils.getFixedPool(Runtime.getRuntime().availableProcessors())

                /**
                 * Runs on a pool thread. If the resolver throws IOException, it returns without
                 * posting anything, and the view keeps whatever image it showed before. It is only
                 * reached from the Q-and-later branch of bindThumbnail.
                 */
                private fun loadThumbnail(
                    context: Context,
                    uri: Uri,
                    sizeLimit: Int,
                    holder: ThumbnailViewHolder,
                    position: Int
                ) {
                    val bitmap = try {
                        context.contentResolver.loadThumbnail(uri, Size(sizeLimit, sizeLimit), null)
                    } catch (e: IOException) {
                        return
                    }
                    ThreadUtils.runOnUiThread {
                        applyThumbnail(holder, position, bitmap)
                    }
                }

                /**
                 * Example: a holder is bound to position 5 and then rebound to position 17, so its
                 * tag becomes 17. When the bitmap for 5 arrives, 5 ≠ 17, so the bitmap is dropped.
                 * This runs on the UI thread, where binding also writes the tag.
                 */
                private fun applyThumbnail(holder: ThumbnailViewHolder, position: Int, thumbnail: Bitmap) {
                    // Skip results whose view has since been bound to another position
                    if (position == holder.binding.media.getTag(R.id.nc_camerax_list_thumbnail).toString().toInt()) {
                        holder.binding.media.setImageBitmap(thumbnail)
                    }
                }
            }

            /**
             * On Q and later, the tag is set before the task is submitted, so that applyThumbnail
             * compares against the latest binding. Below Q, Glide loads straight into the view.
             */
            fun bindThumbnail(context: Context, uri: Uri, sizeLimit: Int, position: Int) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.media.setTag(R.id.nc_camerax_list_thumbnail, position)
                    executor.execute {
                        loadThumbnail(context, uri, sizeLimit, this, position)
                    }
                } else {
                    Glide.with(binding.media)
                        .load(uri)
                        .into(binding.media)
                }
            }

            /**
             * Only the Glide path has a request to cancel. The Q-and-later path relies on the
             * position tag to ignore late results.
             */
            fun clear() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Glide.with(binding.media)
                        .clear(binding.media)
                }
            }
        }

        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AlbumFragmentBinding {
            return AlbumFragmentBinding.inflate(inflater)
        }

        override fun initViews(binding: AlbumFragmentBinding, savedInstanceState: Bundle?) {
            // The album must have been put in the arguments by newInstance. A fragment created
            // without it throws at this line.
            val album = requireArguments().getParcelable<Album<*>>("MEDIA_ALBUM")!!
            val recyclerView = binding.recycler
            // Three columns, matching the division by 3 used for the cell size below.
            recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.adapter = object : RecyclerView.Adapter<ThumbnailViewHolder>() {
                override fun onViewRecycled(holder: ThumbnailViewHolder) {
                    holder.clear()
                    super.onViewRecycled(holder)
                }

                override fun getItemCount(): Int {
                    return album.medias.size
                }

                override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
                    // Each cell is a square one third of the screen width wide. On a
                    // 1080-pixel-wide screen that is 360. The same number also limits the
                    // thumbnail size.
                    val itemSize = (ScreenUtils.getScreenWidth().toFloat() / 3).toInt()
                    val frameParams = holder.binding.content.layoutParams as FrameLayout.LayoutParams
                    frameParams.width = itemSize
                    frameParams.height = itemSize
                    holder.binding.content.layoutParams = frameParams

                    val item = album.medias[position]
                    // Photos hide the duration label, and videos show it. Both load their
                    // thumbnail from the item's uri.
                    if (item is Photo) {
                        holder.binding.duration.visibility = View.GONE
                        holder.bindThumbnail(recyclerView.context, item.uri, itemSize, position)
                    } else if (item is Video) {
                        holder.binding.duration.visibility = View.VISIBLE
                        holder.bindThumbnail(recyclerView.context, item.uri, itemSize, position)
                        holder.binding.duration.text = formatDuration(item.duration)
                    }

                    // The click handler captures the item bound in this call, so a recycled holder
                    // gets a new handler with its new item.
                    holder.itemView.throttleClick {
                        if (item is Photo) {
                            val dialogBuilder = QMUIDialog.MenuDialogBuilder(requireActivity())
                            // Each menu entry dismisses the dialog before starting the next
                            // screen.
                            dialogBuilder.addItem(recyclerView.context.getString(R.string.nc_camerax_view_image)) { dialog, _ ->
                                dialog.dismiss()
                                PhotoPreviewActivity.launcher.start(recyclerView.context, item)
                            }
                            dialogBuilder.addItem(recyclerView.context.getString(R.string.nc_camerax_edit_image)) { dialog, _ ->
                                dialog.dismiss()
                                PhotoEditActivity.start(recyclerView.context, item, 0)
                            }
                            dialogBuilder.setTitle(R.string.nc_camerax_please_choose)
                            dialogBuilder.create().show()
                        } else if (item is Video) {
                            val dialogBuilder = QMUIDialog.MenuDialogBuilder(requireActivity())
                            dialogBuilder.addItem(recyclerView.context.getString(R.string.nc_camerax_play_video)) { dialog, _ ->
                                dialog.dismiss()
                                PlayerActivity.companion.start(recyclerView.context, item)
                            }
                            dialogBuilder.addItem(recyclerView.context.getString(R.string.nc_camerax_edit_video)) { dialog, _ ->
                                dialog.dismiss()
                                VideoEditActivity.companion.start(recyclerView.context, item)
                            }
                            dialogBuilder.setTitle(R.string.nc_camerax_please_choose)
                            dialogBuilder.create().show()
                        }
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
                    // The parent is not passed to the inflater. The cell size is instead set on
                    // the content layout params during binding.
                    return ThumbnailViewHolder.create(recyclerView.context)
                }
            }
        }

        /**
         * Takes a duration in milliseconds. Hours are taken modulo 24, so a 25-hour value shows as
         * 01. Example: 3,725,000 ms gives hours 1, minutes 2 and seconds 5, so the result is
         * "01:02:05". 65,000 ms gives 0 hours, so the result is "01:05".
         */
        private fun formatDuration(duration: Long): String {
            val hours = duration % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
            val minutes = duration % (60 * 60 * 1000) / (60 * 1000)
            val seconds = duration % (60 * 1000) / 1000
            // Each part below 10 is padded with a leading zero, giving two-digit fields.
            val hoursStr = if (hours < 10) "0$hours" else "$hours"
            val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"
            val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"
            // The hours field appears only when it is non-zero, so clips under an hour show as
            // minutes and seconds.
            return if (hours != 0L) {
                "$hoursStr:$minutesStr:$secondsStr"
            } else {
                "$minutesStr:$secondsStr"
            }
        }

        companion object {
            /**
             * Stores the album under the same key that initViews reads back. The key strings must
             * stay identical in both places.
             */
            fun newInstance(album: Album<*>): MediaAlbumFragment {
                val fragment = MediaAlbumFragment()
                fragment.arguments = bundleOf(
                    "MEDIA_ALBUM" to album
                )
                return fragment
            }
        }
    }
}
