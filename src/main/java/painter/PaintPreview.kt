package painter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ai.data.AiHistoryRecord
import com.ai.data.PreviewParams
import com.bumptech.glide.Glide
import java.util.ArrayList

/**
 * The preview of the user's AI records (works history of the user's page): pages through the
 * records from the one tapped, each its picture and prompt, over the backdrop of the page it came from.
 */
class PaintPreview : AppCompatActivity() {

    lateinit var pager: ViewPager2
        private set
    lateinit var promptView: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val records = intent.getSerializableExtra(KEY_RECORDS) as? List<AiHistoryRecord> ?: emptyList()
        promptView = TextView(this)
        pager = ViewPager2(this)
        pager.adapter = RecordAdapter(records)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                promptView.text = records.getOrNull(position)?.prompt
            }
        })
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        backdrop?.let { root.background = BitmapDrawable(resources, it) }
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(promptView)
        setContentView(root)
        // A position outside the records leaves the pager on its first page.
        val position = intent.getIntExtra(KEY_POSITION, 0)
        if (position in records.indices) pager.setCurrentItem(position, false)
        promptView.text = records.getOrNull(pager.currentItem)?.prompt ?: intent.getStringExtra(KEY_PROMPT)
    }

    private class RecordAdapter(val records: List<AiHistoryRecord>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(holder.itemView).load(records[position].result).into(holder.itemView as ImageView)
        }

        override fun getItemCount() = records.size
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_RESULT = "result"
        const val KEY_PROMPT = "prompt"
        const val KEY_STYLE_ID = "styleId"
        const val KEY_EXTRA = "extra"
        const val KEY_PARAMS = "params"
        const val KEY_RECORDS = "records"
        const val KEY_POSITION = "position"

        /** The snapshot of the page the preview opens over; kept until the next one is set. */
        private var backdrop: Bitmap? = null

        @JvmStatic
        fun setBackground(bitmap: Bitmap?) {
            backdrop = bitmap
        }

        /** Opens the preview at [position] of [records]; type, result, prompt and style are the tapped record's. */
        @JvmStatic
        fun start(
            activity: FragmentActivity, type: Int, result: String?, prompt: String?, styleId: Int? = null,
            extra: Bundle? = null, params: PreviewParams? = null, records: List<AiHistoryRecord>, position: Int,
        ) {
            val intent = Intent(activity, PaintPreview::class.java)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_RESULT, result)
                .putExtra(KEY_PROMPT, prompt)
                .putExtra(KEY_PARAMS, params)
                .putExtra(KEY_RECORDS, ArrayList(records))
                .putExtra(KEY_POSITION, position)
            styleId?.let { intent.putExtra(KEY_STYLE_ID, it) }
            extra?.let { intent.putExtra(KEY_EXTRA, it) }
            activity.startActivity(intent)
        }
    }
}
