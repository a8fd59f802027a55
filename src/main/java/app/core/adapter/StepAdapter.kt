/*
 * Binds guide menu nodes to rows and tracks one running position. A click moves the mark from the
 * previous row to the clicked one, redraws only those two rows, then calls the listener. setData
 * and stopAll both clear the mark.
 */
package app.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ai.bean.MenuNode
import app.ui.carousel.SpanHelper
import com.bumptech.glide.Glide
import painter.R

/**
 * Choices of one new-user guide step: icon and name of each menu node. A clicked item stays
 * marked as running until stopAll, which the guide calls when its picture fails to load.
 */
class StepAdapter(items: List<MenuNode>) : RecyclerView.Adapter<StepAdapter.Holder>() {

    /**
     * The caller's list is copied, so later changes to it don't reach the rows until setData is
     * called.
     */
    private val items = ArrayList<MenuNode>(items)
    private var onItemClick: ((MenuNode, Int) -> Unit)? = null
    /**
     * NO_POSITION means no row is marked, and at most one row is selected at a time.
     */
    private var runningPosition = RecyclerView.NO_POSITION

    fun setOnItemClick(listener: (MenuNode, Int) -> Unit) {
        onItemClick = listener
    }

    /** Shows the next step's choices; nothing is marked running afterwards. */
    fun setData(data: List<MenuNode>) {
        items.clear()
        items.addAll(data)
        runningPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun stopAll() {
        // Only the row that was marked is redrawn; if none was marked, nothing is notified.
        val previous = runningPosition
        runningPosition = RecyclerView.NO_POSITION
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_guide_step, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        Glide.with(holder.icon).load(item.iconUrl).into(holder.icon)
        // Rebinding restores the selected state from runningPosition, because a recycled view
        // keeps its old state.
        holder.itemView.isSelected = position == runningPosition
        SpanHelper.instance.setClickHandler(holder.itemView) {
            // The position is read at click time, since the bound position may have shifted. A
            // holder no longer in the adapter gives NO_POSITION, and the click is then ignored.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                val previous = runningPosition
                runningPosition = current
                if (previous != RecyclerView.NO_POSITION) {
                    notifyItemChanged(previous)
                }
                notifyItemChanged(current)
                onItemClick?.invoke(items[current], current)
            }
            Unit
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = checkNotNull(view.findViewById(R.id.step_icon))
        val name: TextView = checkNotNull(view.findViewById(R.id.step_name))
    }
}
