/*
 * The adapter keeps its own copy of the topic list, and setData replaces it wholesale and redraws
 * every row. Each bind reads the subscription state from the view model at that moment. After a
 * toggle, the button only changes once the row is bound again. getItemId answers the topic id
 * rather than the position.
 */
package com.ai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ai.bean.PageState
import app.category.viewmodel.TopicsViewModel
import com.ai.R
import com.bumptech.glide.Glide

/**
 * Rows of the topics list: banner, title, summary and a subscribe button whose state comes from
 * the view model. A row tap opens the topic; a button tap asks to toggle its subscription.
 */
class WallpaperSubjectAdapter(
    private val viewModel: TopicsViewModel?,
    private val onItemClick: (PageState?) -> Unit,
    private val onSubscribeClick: (Int, PageState) -> Unit
) : RecyclerView.Adapter<WallpaperSubjectAdapter.Holder>() {

    /**
     * Filled by copying in setData, so later changes to the caller's list do not reach the rows
     * until setData runs again.
     */
    private val data = ArrayList<PageState>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val banner = view.findViewById<View>(R.id.topic_banner) as ImageView
        val title = view.findViewById<View>(R.id.topic_title) as TextView
        val summary = view.findViewById<View>(R.id.topic_summary) as TextView
        val subscribe = view.findViewById<View>(R.id.topic_subscribe) as TextView
    }

    fun setData(list: List<PageState>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Answers null for a position outside the list instead of throwing, unlike the data[position]
     * reads below.
     */
    fun getData(position: Int): PageState? = data.getOrNull(position)

    override fun getItemCount(): Int = data.size

    override fun getItemId(position: Int): Long = data[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_topic_subject, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = data[position]
        val context = holder.itemView.context
        holder.title.text = info.title
        holder.summary.text = info.summary
        if (!info.banner.isNullOrEmpty()) {
            Glide.with(holder.banner).load(info.banner).into(holder.banner)
        }
        // With a null view model, every topic shows as not subscribed.
        val subscribed = viewModel?.isSubscribed(info.id.toLong()) == true
        holder.subscribe.isSelected = subscribed
        holder.subscribe.setText(if (subscribed) R.string.topic_subscribed else R.string.topic_subscribe)
        // -1 is the colour int 0xFFFFFFFF, opaque white.
        holder.subscribe.setTextColor(
            if (subscribed) ContextCompat.getColor(context, R.color.topic_subscribed_text) else -1
        )
        holder.subscribe.background = ContextCompat.getDrawable(
            context, if (subscribed) R.drawable.bg_topic_subscribed else R.drawable.bg_topic_subscribe
        )
        // The row tap passes the topic captured at bind time.
        holder.itemView.setOnClickListener { onItemClick(info) }
        holder.subscribe.setOnClickListener {
            // The position is read at tap time because the row may have moved since binding. A row
            // being removed gives NO_POSITION, and that tap is dropped.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onSubscribeClick(pos, data[pos])
        }
    }
}
