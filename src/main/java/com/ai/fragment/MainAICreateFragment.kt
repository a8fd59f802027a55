/*
 * Shows a two-column staggered feed in which header items from ActivityLauncher's source come
 * first, followed by banners that TagRepository loads off the main thread. onViewCreated builds
 * the headers, creates the adapter, appends ten placeholder cards and then starts a load;
 * applyResult later replaces everything after the headers with the real banners. When the result
 * is empty, it shows an empty view and swaps in a non-scrolling layout manager. Whenever scrolling
 * stops, the visible banners are logged once each through shownIds, and the visible range is
 * passed to the adapter.
 */
package com.ai.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.adapter.FeedAdapter
import com.ai.analytics.events.logClickEvent
import com.ai.analytics.events.logShowEvent
import app.ui.base.BaseViewFragment
import com.ai.config.ActivityLauncher
import app.ai.bean.ActionItem as BannerInfoBean
import app.feed.bean.CardInfo as PromotionInfo
import app.feed.bean.PermissionItem as TagInfoBean
import app.deeplink.DeepLinkHelper
import app.ai.paint.TagRepository
import app.ui.carousel.SpanHelper
import com.ai.view.ExpandStaggeredManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainAICreateFragment : BaseViewFragment() {
    private var recyclerView: RecyclerView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var titleView: TextView? = null

    private var emptyView: View? = null
    private var placeholderView: View? = null
    private var adapter: FeedAdapter? = null
    /**
     * Set only when a load succeeds; a failed load leaves the previous value in place.
     * trackVisibleBanners uses its size to bound the scan.
     */
    private var banners: ArrayList<PromotionInfo>? = null
    private var title: String? = null
    /**
     * The list handed to the adapter. It always starts with headerList and is then followed by
     * placeholders, banners or one blank item.
     */
    private var displayItems = mutableListOf<Any>()
    private var headerList = mutableListOf<Any>()

    // 无数据状态下使用的不可滚动布局
    private val noScrollLayoutManager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
        override fun canScrollVertically(): Boolean = false
    }
    /**
     * Used whenever there is data; applyResult switches between this manager and
     * noScrollLayoutManager.
     */
    private val staggeredManager = ExpandStaggeredManager(
        spanCount = 2,
        orientation = StaggeredGridLayoutManager.VERTICAL
    )
    /**
     * Has two slots to match the two spans, because StaggeredGridLayoutManager throws if the array
     * passed to find*ItemPositions is smaller than the span count.
     */
    private val visiblePositions = IntArray(2)
    /**
     * Holds both PromotionInfo keys and TagInfoBean ids in one set and is never cleared here, so
     * each id is logged at most once for the life of this fragment.
     */
    private val shownIds: MutableSet<String> = HashSet()

    companion object{
        // The title is stored under "extra_title" and read back in onViewCreated; it labels click
        // events.
        fun newInstance(title:String):MainAICreateFragment{
            val fragment = MainAICreateFragment()
            val args = Bundle()
            args.putString("extra_title",title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = arguments?.getString("extra_title")

        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        emptyView = view.findViewById(R.id.emptyView)
        placeholderView = view.findViewById(R.id.placeholderView)
        titleView = view.findViewById(R.id.tv_title)
        // Clicking the title reloads with refresh = true. Characters 2 and 3 are tinted (end
        // exclusive), so the text needs at least four characters or setSpan throws.
        titleView?.let {
            SpanHelper.instance.setClickHandler(it) {
                loadData(true)
            }
            val sb = SpannableStringBuilder(it.text.toString())
            val color = ContextCompat.getColor(it.context, R.color.color_DA0C80)
            sb.setSpan(
                ForegroundColorSpan(color),
                2,
                4,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = sb
        }
        // The order matters: fillHeaders must run first, and addPlaceholders must follow
        // setupAdapter, because before that the adapter is null and updateItems would be skipped.
        fillHeaders()
        setupAdapter()

        addPlaceholders()

        loadData(false)
    }

    /**
     * Reads only the first span's entry from each array, for example first [0, 1] and last [6, 7]
     * give setRange(0, 6). The cast also succeeds for noScrollLayoutManager.
     */
    private fun updateVisibleRange() {
        val recyclerView = recyclerView ?: return

        //我们能计算在可见区域首个位置 和 最后一个位置
        val firstVisible =
            (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.findFirstVisibleItemPositions(
                null
            )

        //我们能计算在可见区域首个位置 和 最后一个位置
        val lastVisible =
            (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.findLastVisibleItemPositions(
                null
            )

        if (firstVisible != null && firstVisible.isNotEmpty() && lastVisible != null && lastVisible.isNotEmpty()) {
            adapter?.setRange(firstVisible[0], lastVisible[0])
        }
    }

    // 10 个占位数据
    private fun addPlaceholders() {
        //banner数据设置为null就是占位数据
        val list = ArrayList<PromotionInfo>().apply {
            repeat(10) {
                val b = PromotionInfo(null)
                b.sortIndex = -1
                add(b)
            }
        }
        // Appended after the headers that fillHeaders already placed, so the first frame shows the
        // headers plus ten placeholders until applyResult clears them.
        displayItems.addAll(list)
        adapter?.updateItems(displayItems)
    }

    private fun setupAdapter() {
        val feedAdapter = FeedAdapter()
        feedAdapter.setHasStableIds(true)
        // The action depends on the item type. PromotionInfo logs its bannerId and opens itself.
        // TagInfoBean acts only when its url is non-null. BannerInfoBean opens without logging.
        // Both of the last two do nothing if the fragment has no activity.
        feedAdapter.setItemClickListener { v, pos ->
            val data = feedAdapter.getData(pos)
            if (data is PromotionInfo) {
                logClickEvent(
                    "BannerClick",
                    source = data.bannerId.toString(),
                    bannerStr = title,
                    pageName = "DiscoverPage"
                )
                data.show(v.context, "DiscoverPage")
            }else if(data is TagInfoBean){
                val url = data.url
                url?.let {
                    val act = activity ?: return@setItemClickListener
                    logClickEvent(
                        "BannerClick",
                        source = "OnlineBanner",
                        bannerStr = data.id,
                        pageName = "DiscoverPage"
                    )
                    DeepLinkHelper.companion.gotoDeepLink(url, act, "DiscoverPage")
                }
            }else if(data is BannerInfoBean){
                val act = activity ?: return@setItemClickListener
                data.open(act, "DiscoverPage")
            }
        }
        adapter = feedAdapter
        // The refresh spinner is turned off in applyResult, which runs on both success and
        // failure.
        swipeRefresh?.setOnRefreshListener {
            loadData(true)

        }


        recyclerView?.apply {
            adapter = feedAdapter
            layoutManager = staggeredManager
            // When scrolling settles, show events are logged and the range is set. While moving,
            // the range is cleared to -1..-1.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动停止,计算并设置可见范围
                        trackVisibleBanners()
                        updateVisibleRange()
                    } else {
                        // 滚动中清除可见范围
                        this@MainAICreateFragment.adapter?.setRange(-1, -1)
                    }

                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        inflateRootView(R.layout.fragment_main_ai_create)
    }

    // 应用加载结果；无有效数据时仅显示头部 + 占位
    private fun applyResult(banners:ArrayList<PromotionInfo>?){
        // The spinner stops even when the adapter is null and the method returns early.
        swipeRefresh?.isRefreshing = false
        if(adapter == null) return
        val isEmpty = banners.isNullOrEmpty()
        // With no data, pull-to-refresh is disabled, and the list shrinks to the headers plus one
        // blank Any() item on a grid that cannot scroll.
        if(isEmpty){
            swipeRefresh?.isEnabled = false
            displayItems.clear()
            displayItems.addAll(headerList)
            displayItems.add(Any()) //添加空白view占位
            emptyView?.visibility = View.VISIBLE
            placeholderView?.visibility = View.VISIBLE
            recyclerView?.layoutManager = noScrollLayoutManager
        }else{
            swipeRefresh?.isEnabled = true
            displayItems.clear()
            displayItems.addAll(headerList)
            // banners cannot be null here, but the check went through isEmpty, so the compiler
            // gets no smart cast and orEmpty is needed.
            displayItems.addAll(banners.orEmpty())
            emptyView?.visibility = View.GONE
            placeholderView?.visibility = View.GONE
            recyclerView?.layoutManager = staggeredManager
        }

        adapter?.updateItems(displayItems)

        // Only the range is updated after a load, so show events are first logged after the user
        // scrolls and stops. The 50 ms delay lets the new items lay out before positions are read.
        if (!isEmpty) {
            Handler(Looper.getMainLooper()).postDelayed({
                updateVisibleRange()
            }, 50)
        }
    }

    // 埋点逻辑（仅上报可见且未上报的 banner）
    private fun trackVisibleBanners() {
        val layoutManager = recyclerView?.layoutManager as? StaggeredGridLayoutManager ?: return
        // 双列布局：取两列中最小的首个可见位置和最大的最后可见位置
        val firstPositions = layoutManager.findFirstVisibleItemPositions(visiblePositions)
        // A span with no visible item reports -1, so those entries are dropped. For example, [-1,
        // 3] gives 3 and [4, 5] gives 4.
        val first = firstPositions.filter { it >= 0 }.minOrNull() ?: -1
        val lastPositions = layoutManager.findLastVisibleItemPositions(visiblePositions)
        // The same visiblePositions array is filled by both calls, so first must be read before
        // this call overwrites it.
        val last = lastPositions.maxOrNull() ?: -1
        // This also covers an empty grid, where every position is -1.
        if (first < 0 || last < first) return
        // Positions count the header rows too, so the real rows end at headers + banners.
        val rowsEnd = headerList.size + (banners?.size ?: 0)
        // For example, with 2 headers and 10 banners, rowsEnd is 12, so a last position of 14
        // still stops the loop at 11.
        for (i in first..minOf(last, rowsEnd - 1)) {
            val data = adapter?.getData(i)
            if(data is PromotionInfo){
                if (shownIds.contains(data.key)) continue // 已上报过跳过
                shownIds.add(data.key)
                logShowEvent(
                    "BannerShow",
                    source = "OnlineBanner",
                    bannerStr = data.key,
                    pageName = "DiscoverPage"
                )
            }else if(data is TagInfoBean){
                if (shownIds.contains(data.id)) continue // 已上报过跳过
                shownIds.add(data.id)
                logShowEvent(
                    "BannerShow",
                    source = data.id,
                    bannerStr = data.title,
                    pageName = "DiscoverPage"
                )
            }else if(data is BannerInfoBean){

            }
        }
    }


    /**
     * Action items go after the list items. If source is null, the headers stay empty. Because
     * this also clears displayItems, it must run before placeholders are added.
     */
    private fun fillHeaders(){
        val items = ActivityLauncher.instance.source?.items
        val actionItem = ActivityLauncher.instance.source?.action

        headerList.clear()
        displayItems.clear()
        if(!items.isNullOrEmpty()) headerList.addAll(items)
        actionItem?.let{headerList.add(actionItem) }
        displayItems.addAll(headerList)
    }

    override fun onDestroyView() {
        // Both managers are fields that outlive the view, and RecyclerView rejects a manager that
        // is still attached elsewhere. Detaching it here lets the next view reuse it.
        recyclerView?.layoutManager = null
        recyclerView = null
        super.onDestroyView()

    }

    /**
     * Runs in lifecycleScope on the main thread and calls only loadTags on IO. Any exception,
     * including one from applyResult itself, ends in applyResult(null), which shows the empty
     * state.
     */
    private fun loadData(refresh: Boolean) {
        lifecycleScope.launch {
            try{
                withContext(Dispatchers.IO) {
                    banners = TagRepository.loadTags(refresh)
                }
                applyResult(banners)
            }catch (e:Exception){
                applyResult(null)
            }
        }
    }
}
