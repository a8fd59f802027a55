/*
 * Builds every view in code for a StaggeredGridLayoutManager. Picture cells are ImageViews sized
 * from each item's width and height, and the last row is a full-span ProgressBar. The footer row
 * exists only while the list has items, so an empty list shows no rows at all. Binding the footer
 * to ask for a page also moves the state to LOADING, so the caller must pass COMPLETE through
 * setState again before another page can be requested.
 */
package app.cache.page

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ai.bean.PlaceholderItem
import app.ui.base.LoadState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Two-column picture grid with a loading footer. Items whose wallpaperId is "-1" are placeholders
 * and show as grey cells. Binding the footer while the state is COMPLETE and more items exist asks
 * for the next page once.
 */
class PictureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<PlaceholderItem>()
    private var onLoadMore: (() -> Unit)? = null
    private var onItemClick: ((View, Int) -> Unit)? = null
    private var state: LoadState = LoadState.NONE

    /** False once the last page has arrived; no more pages are asked for then. */
    var hasMoreItems = true

    fun setOnLoadMore(listener: () -> Unit) {
        onLoadMore = listener
    }

    fun setOnItemClick(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    fun setState(newState: LoadState) {
        if (state == newState) return
        state = newState
        // The footer sits at index items.size, and with no items there is no footer row to
        // refresh.
        if (items.isNotEmpty()) notifyItemChanged(items.size)
    }

    fun replaceItems(newItems: List<PlaceholderItem>) {
        // Copied, so later changes to the caller's list are not seen until the next call.
        val copy = ArrayList(newItems)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    /**
     * One extra row for the footer: 10 items give 11 rows, with pictures at positions 0 to 9 and
     * the footer at 10.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == items.size) TYPE_FOOTER else TYPE_PICTURE

    /**
     * The footer's Long.MIN_VALUE can never equal a picture position, which is never negative.
     */
    override fun getItemId(position: Int): Long =
        if (position == items.size) Long.MIN_VALUE else position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        if (viewType == TYPE_FOOTER) {
            val frame = FrameLayout(context)
            val lp = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Full span stretches the footer across both columns instead of letting it take one
            // cell.
            lp.isFullSpan = true
            frame.layoutParams = lp
            val bar = ProgressBar(context)
            val size = (32 * density).toInt()
            frame.addView(bar, FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER))
            frame.setPadding(0, (8 * density).toInt(), 0, (8 * density).toInt())
            return FooterHolder(frame, bar)
        }
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val margin = (4 * density).toInt()
        // Height 0 is only a start value; onBindViewHolder sets the real height for each item.
        val lp = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        lp.setMargins(margin, margin, margin, margin)
        image.layoutParams = lp
        return PictureHolder(image)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterHolder) {
            holder.progress.visibility =
                if (state == LoadState.LOADING || (state == LoadState.COMPLETE && hasMoreItems)) View.VISIBLE else View.INVISIBLE
            if (state == LoadState.COMPLETE && hasMoreItems) {
                // Setting LOADING before the callback stops a second bind of the footer, before
                // the caller answers, from asking again.
                state = LoadState.LOADING
                onLoadMore?.invoke()
            }
            return
        }
        val image = (holder as PictureHolder).image
        val item = items[position]
        val parentWidth = (image.parent as? View)?.width ?: 0
        // Before layout the parent width is 0, so half the screen width stands in for one column.
        val columnWidth = if (parentWidth > 0) parentWidth / 2 else image.resources.displayMetrics.widthPixels / 2
        // Height follows the picture's own width/height; placeholders and unknown sizes are 4:3.
        val w = item.width
        val h = item.height
        val lp = image.layoutParams
        // Long maths keeps columnWidth * h from overflowing an Int. A 540 px column and a 1080 by
        // 1920 picture give 540 * 1920 / 1080 = 960 px, and an unknown size gives 540 * 4 / 3 =
        // 720 px.
        lp.height = if (w > 0 && h > 0) (columnWidth.toLong() * h / w).toInt() else columnWidth * 4 / 3
        image.layoutParams = lp
        image.setBackgroundColor(PLACEHOLDER_COLOR)
        if (item.wallpaperId == "-1" || item.thumbnail.isNullOrEmpty()) {
            // Clearing cancels any Glide load still running for the item this recycled view showed
            // before, so an old picture cannot land in a placeholder cell.
            Glide.with(image).clear(image)
            image.setImageDrawable(null)
            image.setOnClickListener(null)
            return
        }
        // DATA keeps the downloaded source bytes in the disk cache, not the resized result.
        Glide.with(image).load(item.thumbnail).diskCacheStrategy(DiskCacheStrategy.DATA).into(image)
        image.setOnClickListener { v ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick?.invoke(v, pos)
        }
    }

    class PictureHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    class FooterHolder(view: View, val progress: ProgressBar) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_PICTURE = 1
        private const val TYPE_FOOTER = 2
        /**
         * The grey shown behind each picture while it loads, and in placeholder cells.
         */
        private val PLACEHOLDER_COLOR = Color.rgb(0xEE, 0xEE, 0xEE)
    }
}
