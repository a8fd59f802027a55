/*
 * Binds a SelectedPictureHistoryBean to the item_selected_image row and sends taps, through
 * SpanHelper's click handler, and long presses to the two callbacks. The item's type picks the
 * look. Type 1 shows the fixed add drawable with a 20dp start margin. Type 2 shows the local file
 * circle-cropped by Glide with no margin. Other types only get the selection state and the
 * listeners.
 */
package app.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import app.R
import app.model.SelectedPictureHistoryBean
import app.ui.carousel.SpanHelper
import app.ui.model.ItemBinder
import app.ui.model.ItemViewHolder
import app.feed.util.app.DimensionUtils
import com.bumptech.glide.Glide

class ImageItemDelegate(
    val onClick: (SelectedPictureHistoryBean) -> Unit, private val onLongClick: (SelectedPictureHistoryBean) -> Boolean
) : ItemBinder<SelectedPictureHistoryBean>() {
    override fun getLayoutId(): Int = R.layout.item_selected_image


    override fun bind(item: SelectedPictureHistoryBean, holder: ItemViewHolder) {
        // The !! throws if the inflated layout has no view with id riv.
        val imageView: ImageView = holder.itemView.findViewById<ImageView>(R.id.riv)!!
        SpanHelper.instance.setClickHandler(imageView) {
            onClick(item)
        }
        imageView.setOnLongClickListener {
            // The callback's Boolean is the listener's result, so returning true consumes the long
            // press.
            onLongClick(item)
        }
        // Set on every bind so a reused view does not keep the previous item's selection.
        imageView.isSelected = item.selected
        when (item.type) {
            1 -> {
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.setImageResource(R.drawable.img_add)
                val layoutParams: ViewGroup.MarginLayoutParams =
                    (imageView.layoutParams as ViewGroup.MarginLayoutParams)
                layoutParams.marginStart = DimensionUtils.dpToPxInt(imageView.context, 20f)
                // Reassigning layoutParams after editing them makes the view lay out again with
                // the new margin.
                imageView.layoutParams = layoutParams
            }

            2 -> {
                // Margin and scale type are reset here, so a view last bound as type 1 loses its
                // 20dp inset.
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                    lp.marginStart = 0
                    imageView.layoutParams = lp
                }
                // With a null file path no load starts and the image is cleared.
                item.record.userLocalFilePath?.let {
                    Glide.with(imageView)
                        .load(it)
                        .circleCrop()
                        .into(imageView)
                } ?: run {
                    Glide.with(imageView).clear(imageView)
                    imageView.setImageDrawable(null)
                }
            }
        }
    }


}
