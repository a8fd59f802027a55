/*
 * Shows one category's pictures in a two-column staggered grid, fetching them page by page from
 * TagRepository on the IO dispatcher and applying each result on the main thread. Every load
 * starts from a cursor; a response is applied only if that cursor still matches the fragment's
 * current one, so a refresh drops replies to older requests. Pictures are de-duplicated by
 * thumbnail, and their order in items is what the click and impression handlers index into. The
 * event-bus registration made in onViewCreated is undone in onDestroyView.
 */
package app.mypage

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R.color
import app.R
import app.R.layout
import app.ai.bean.PlaceholderItem
import app.ai.paint.TagRepository
import app.analytics.events.logPictureClick
import app.analytics.events.logPictureShow
import app.cache.page.PictureAdapter
import app.widget.model.AdResult as UpdatePreviewModelMsg
import app.net.api.PicturePage
import app.ui.base.BaseViewFragment
import app.ui.base.LoadState
import app.ui.carousel.SpanHelper
import com.ai.view.ExpandStaggeredManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import painter.WorkPagerActivity

class AdResult : BaseViewFragment() {
    private var page: PicturePage? = null
    private var items: MutableList<PlaceholderItem> = mutableListOf()
    private var seenUrls: MutableList<String> = mutableListOf()
    private var adapter: PictureAdapter? = null
    /**
     * Zero means the next result replaces the list; after a non-final page it holds that page's
     * nextCursor.
     */
    private var cursor: Long = 0L
    /**
     * Pictures requested per fetch, while preloadSize is the number of placeholder rows shown
     * before the first reply.
     */
    private var pageSize = 5

    private val preloadSize = 20
    private var recyclerView: RecyclerView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var emptyView: View? = null
    /**
     * Stays -1 when the extra_id argument is absent.
     */
    private var categoryId: Int = -1
    private var title: String? = null
    private var titleView: TextView? = null

    companion object {
        fun newInstance(id: Int, title: String?): Fragment {
            val f = AdResult()
            val b = Bundle()
            b.putInt("extra_id", id)
            b.putString("extra_title", title)
            f.arguments = b
            return f
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        inflateRootView(layout.fragment_result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryId = arguments?.getInt("extra_id", -1) ?: -1
        title = arguments?.getString("extra_title")

        EventBus.getDefault().register(this)
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        emptyView = view.findViewById(R.id.empty_view)
        titleView = view.findViewById(R.id.rich_text)
        titleView?.let {
            val text = it.text.toString()
            val index = 2
            val length = 2
            // Colors the characters from index 2 up to 4 of the label
            val spannable = SpannableStringBuilder(text)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(it.context, color.carousel_text_alt)),
                index,
                index + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = spannable
        }
        titleView?.let {
            // Tapping the title restarts from cursor 0 with showEmpty and isReset set, so an empty
            // reply shows the empty view.
            SpanHelper.instance.setClickHandler(it) {
                cursor = 0L
                loadPictures(true, true, 0L)
            }
        }
        setupAdapter()
        setupRecyclerView()
        // Placeholders go into the adapter but not into items, so clicks and impressions ignore
        // them until real data arrives.
        showPlaceholders()
        loadPictures(true, startCursor = 0L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, the last posted UpdatePreviewModelMsg is also delivered right at registration,
     * which redraws every row.
     */
    @Subscribe(sticky = true)
    fun updateList(msg: UpdatePreviewModelMsg) {
        adapter?.notifyDataSetChanged()
    }

    private fun applyResult(showEmpty: Boolean, page: PicturePage?) {
        swipeRefresh?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        swipeRefresh?.isRefreshing = false
        // The refresh indicator and visibility are reset first so that even a null page or adapter
        // leaves the spinner stopped.
        val a = adapter ?: return
        if (page == null) return
        val items = page.items
        if (items.isNullOrEmpty()) {
            // An empty page on a later cursor changes nothing, but on the first page it shows
            // either the empty view or a NO_DATA footer, depending on showEmpty.
            if (cursor == 0L) {
                if (showEmpty) {
                    showEmptyView()
                } else {
                    a.hasMoreItems = true
                    a.setState(LoadState.NO_DATA)
                }
            }
            return
        }
        if (cursor == 0L) {
            this.items.clear()
            seenUrls.clear()
        }
        // The cursor advances only on a non-final page; on the final page hasMoreItems is cleared
        // to stop further load-more calls.
        if (!page.isEnd) {
            cursor = page.nextCursor
            a.setState(LoadState.COMPLETE)
        } else {
            a.hasMoreItems = false
            a.setState(LoadState.NO_DATA)
        }
        // Example: items hold thumbnails a and b, and a page brings b and c, so the list becomes
        // a, b, c.
        for (item in items) {
            if (seenUrls.contains(item.thumbnail)) continue
            seenUrls.add(item.thumbnail)
            this.items.add(item)
        }
        a.replaceItems(this.items)
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        swipeRefresh?.visibility = View.GONE
    }

    /**
     * On failure the loaded list is kept; only the spinner stops, plus the empty view when
     * showEmpty asked for it.
     */
    private fun stopLoading(showEmpty: Boolean) {
        swipeRefresh?.isRefreshing = false
        if (showEmpty) {
            emptyView?.visibility = View.VISIBLE
            swipeRefresh?.visibility = View.GONE
        }
    }

    private fun loadPictures(showEmpty: Boolean = false, isReset: Boolean = false, startCursor: Long) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The page field is shared by all loads, so each coroutine reads it right
                    // after its own fetch.
                    page = TagRepository.fetchPictures(startCursor, pageSize, categoryId, isReset)
                }
                // Example: a load-more starts at 40, then pull-to-refresh sets the cursor to 0, so
                // the reply for 40 no longer matches and is dropped.
                if (startCursor != cursor) return@launch
                applyResult(showEmpty, page)
            } catch (_: Exception) {
                stopLoading(showEmpty)
            }
        }
    }

    private fun showPlaceholders() {
        val placeholders = mutableListOf<PlaceholderItem>()
        repeat(preloadSize) {
            placeholders.add(PlaceholderItem("-1", false))
        }
        adapter?.replaceItems(placeholders)
    }

    private fun setupAdapter() {
        adapter = PictureAdapter()
        adapter?.setHasStableIds(true)
        // The load-more request is keyed to the cursor at the moment it fires, which the check in
        // loadPictures later compares against.
        adapter?.setOnLoadMore { loadPictures(startCursor = cursor) }
        adapter?.setOnItemClick { view, pos ->
            if (pos in 0..<items.size) {
                logPictureClick(
                    eventName = "PictureClick",
                    imageUrl = items[pos].thumbnail,
                    source = title,
                    page = "DiscoverPage",
                )
                // The current cursor and the whole list go along so the opened pager starts at the
                // tapped position.
                WorkPagerActivity.start(view.context, cursor, pos, categoryId, title, items)
            }
        }
    }

    /**
     * Two slots match the two spans of the layout manager set in setupRecyclerView.
     */
    private val visiblePositions = IntArray(2)
    /**
     * Thumbnails already logged; the set is never cleared here, so each one is logged at most once
     * for this fragment instance.
     */
    private val shownIds = HashSet<String>()

    private fun setupRecyclerView() {
        recyclerView?.layoutManager =
            ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Impressions are counted only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems()
                }
            }
        })
        // A pull refresh leaves showEmpty false, so an empty result shows a NO_DATA state inside
        // the list instead of the empty view.
        swipeRefresh?.setOnRefreshListener {
            cursor = 0L
            loadPictures(isReset = true, startCursor = 0L)
        }
    }

    // Logs a show event once per picture that comes into view
    private fun reportVisibleItems() {
        val rv = recyclerView ?: return
        val lm = (rv.layoutManager as? StaggeredGridLayoutManager) ?: return

        // Both calls fill the same array, so first is read before the second call overwrites it.
        val first = lm.findFirstVisibleItemPositions(visiblePositions).filter { it >= 0 }.minOrNull() ?: -1
        val last  = lm.findLastVisibleItemPositions(visiblePositions).maxOrNull() ?: -1

        // The range check skips reporting while only placeholders are shown, because items is
        // still empty then.
        if (first < 0 || last < first || last >= items.size) return

        for (pos in first..last) {
            val picture = items[pos]
            val id = picture.thumbnail
            if (shownIds.contains(id)) continue
            logPictureShow(
                eventName = "PictureShow",
                imageUrl = id,
                source = title,
                page = "DiscoverPage",
                authorId = picture.authorId,
                channel = picture.source
            )
            shownIds.add(id)
        }
    }
}
