package com.ai.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ai.bean.PlaceholderItem
import com.bumptech.glide.Glide

/**
 * The result page of one of the user's works on the user's page: the work at "currentPosition" of
 * the "works" arguments, its picture and title. initView sets up the views, initData fills them from
 * the arguments, initListeners registers the page's listeners (none here).
 */
open class AiResultFragment : Fragment() {

    var imageView: ImageView? = null
        private set
    var titleView: TextView? = null
        private set

    /** The work shown, once initData has run; null when the position is outside the works. */
    var work: PlaceholderItem? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context))
            addView(TextView(context))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initListeners()
    }

    open fun initView(savedInstanceState: Bundle?) {
        val root = view as? ViewGroup ?: return
        imageView = root.getChildAt(0) as? ImageView
        titleView = root.getChildAt(1) as? TextView
    }

    /** Shows the work at the arguments' position: its title and its picture (the thumbnail, else the source). */
    fun initData() {
        val works = arguments?.getSerializable("works") as? List<*>
        work = works?.getOrNull(arguments?.getInt("currentPosition", -1) ?: -1) as? PlaceholderItem
        val shown = work ?: return
        titleView?.text = shown.titleText
        imageView?.let { Glide.with(it).load(shown.thumbnail ?: shown.sourceUrl).into(it) }
    }

    open fun initListeners() {
    }

    override fun onDestroyView() {
        imageView = null
        titleView = null
        super.onDestroyView()
    }
}
