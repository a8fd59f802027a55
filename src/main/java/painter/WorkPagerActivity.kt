/*
 * Shows a swipeable full-screen gallery of the PlaceholderItem list passed in the intent, starting
 * at a chosen index. start() packs the items, position, cursor, category id and title into extras.
 * onCreate reads back the items, position and title, builds a ViewPager2 in code with
 * PictureAdapter, and jumps to the position. Each page loads one picture with Glide.
 */
package painter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ai.bean.PlaceholderItem
import com.bumptech.glide.Glide

/**
 * Full-screen pager over the pictures it is started with, opened at the tapped one. Shows the
 * original picture when there is one, else the thumbnail.
 */
class WorkPagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing or is not an ArrayList, the list is empty and the pager shows no
        // pages. The cast is unchecked, so the element type is not verified at this point.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = (intent.getSerializableExtra(EXTRA_ITEMS) as? ArrayList<PlaceholderItem>) ?: arrayListOf()
        val start = intent.getIntExtra(EXTRA_POSITION, 0)
        // The title extra, when present, replaces the activity title. When it is absent, the title
        // stays unchanged.
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        // The pager is built in code rather than from a layout file, and it fills the window as
        // the content view.
        val pager = ViewPager2(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = PictureAdapter(items)
        setContentView(pager)
        // Only a position inside 0..size-1 is applied, and the jump is not animated. For example,
        // position 5 with 3 items stays on page 0, and an empty list skips the jump.
        if (start in items.indices) pager.setCurrentItem(start, false)
    }

    /**
     * One full-size ImageView per page. The list is kept as handed in.
     */
    private class PictureAdapter(val items: List<PlaceholderItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            // An anonymous holder is enough because binding casts itemView straight back to
            // ImageView.
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            val item = items[position]
            // A null or empty sourceUrl falls back to the thumbnail.
            val url = item.sourceUrl?.takeIf { it.isNotEmpty() } ?: item.thumbnail
            // Glide is bound to this ImageView, so when a recycled page is bound again, its
            // earlier load is replaced by the new one.
            Glide.with(image).load(url).into(image)
        }
    }

    /**
     * Extra keys shared by start() and onCreate.
     */
    companion object {
        const val EXTRA_ITEMS = "extra_items"
        const val EXTRA_POSITION = "extra_position"
        const val EXTRA_CURSOR = "extra_cursor"
        const val EXTRA_CATEGORY_ID = "extra_category_id"
        const val EXTRA_TITLE = "extra_title"

        /**
         * Opens the pager on items at position. cursor and categoryId (the feed's next-page cursor
         * and tag) are passed along for the page to keep.
         */
        @JvmStatic
        fun start(context: Context, cursor: Long, position: Int, categoryId: Int, title: String?, items: List<PlaceholderItem>) {
            val intent = Intent(context, WorkPagerActivity::class.java)
            // Copied into an ArrayList so the intent stores it as a Serializable, which onCreate
            // casts back to ArrayList.
            intent.putExtra(EXTRA_ITEMS, ArrayList(items))
            intent.putExtra(EXTRA_POSITION, position)
            intent.putExtra(EXTRA_CURSOR, cursor)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_TITLE, title)
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
