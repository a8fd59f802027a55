/*
 * Shows a list of topics whose data comes from a TopicsViewModel, and lets the user open a topic's
 * detail screen or toggle a subscription. initView finds the views, creates the view model and
 * adapter, and observes two LiveData streams. The pages stream shows the list, and the error
 * stream shows the loading and empty layouts. If the live wallpaper is not active when
 * subscribing, the toggle waits in pendingPosition until an EventBus event arrives on the main
 * thread. Pull-to-refresh, a header click and any returning activity all re-read stored
 * subscriptions before redrawing.
 */
package com.ai.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ai.bean.PageState
import app.core.analytics.events.logAction
import app.core.analytics.events.logEvent
import app.widget.event.EventHolder
import app.category.viewmodel.TopicsViewModel
import app.lanrotra.render.OrderManager
import app.model.ErrorEntity
import app.ui.base.BaseViewFragment
import app.ui.carousel.SpanHelper
import com.ai.R
import com.ai.adapter.WallpaperSubjectAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import painter.LiveWallpaperService
import painter.TopicDetailActivity

class WallpaperSubjectFragment : BaseViewFragment() {

    private var swipeRefresh: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var errorText: TextView? = null
    private var emptyImage: ImageView? = null
    private var emptyLayout: View? = null
    private var loadingView: View? = null
    private var headerText: TextView? = null
    
    // Used while the error state is shown, so the list cannot be scrolled
    private val noScrollLayoutManager = object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean = false
    }
    /**
     * The pages observer swaps this in for noScrollLayoutManager when data arrives, and the error
     * observer swaps it back out; both checks compare with == against the current manager.
     */
    private val linearLayoutManager = LinearLayoutManager(context)
    /**
     * A value of -1 means no toggle is waiting; any other value is the adapter position whose
     * subscription waits for the wallpaper grant event.
     */
    private var pendingPosition = -1
    private var adapter: WallpaperSubjectAdapter? = null
    private var viewModel: TopicsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration lasts from onCreate to onDestroy, so events can arrive while the view
        // does not exist; the handler reaches the adapter only through a null-safe call.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event's contents are never read; any EventHolder completes the deferred toggle. An
     * out-of-range position is skipped and stays stored: for example, pendingPosition 5 with 3
     * items changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGrantWallpaperService(event: EventHolder) {
        // Completes the subscription that was waiting for the grant
        adapter?.let { currentAdapter ->
            if (pendingPosition in 0 until currentAdapter.itemCount) {
                val info = currentAdapter.getData(pendingPosition)
                info?.let {
                    viewModel?.toggleSubscribe(it.id.toLong())
                    currentAdapter.notifyItemChanged(pendingPosition)
                    // Clearing the position stops a later event from toggling the same topic
                    // again.
                    pendingPosition = -1
                }
            }
        }
    }

    /**
     * An unsubscribe always applies at once. A subscribe applies at once only when OrderManager
     * reports the wallpaper as active; otherwise it is deferred. Both paths log before acting, and
     * neither does anything when the fragment has no activity.
     */
    private fun subscribeSubject(position: Int, info: PageState) {
        val ctx = activity ?: return
        viewModel?.let { vm ->
            val id = info.id.toLong()

            if (vm.isSubscribed(id)) {
                logAction(
                    action = "TopicsUnSubscribe",
                    eventgroup = "TopicsPage",
                    query = info.summary
                )
                vm.toggleSubscribe(id)
                adapter?.notifyItemChanged(position)
            } else {
                logAction(
                    action = "TopicsSubscribe",
                    eventgroup = "TopicsPage",
                    query = info.summary
                )
                // Without the live wallpaper set the toggle is deferred: the position is remembered
                // and finished in onGrantWallpaperService.
                if(!OrderManager.isWallpaperActive()) {
                    pendingPosition = position
                    LiveWallpaperService.helper.launch(ctx, null)
                } else {
                    vm.toggleSubscribe(id)
                    adapter?.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Passes 1001 to the launcher; onActivityResult does not check this code when the screen
     * returns.
     */
    private fun gotoSubjectDetail(info: PageState?) {
        val ctx = activity ?: return
        info?.let {
            logAction(
                action = "TopicsListClick",
                eventgroup = "TopicsPage",
                query = it.summary
            )
            TopicDetailActivity.launcher.startActivity(ctx, it, 1001)
        }
    }

    /**
     * The request and result codes are ignored, so any returning activity re-reads the stored subscriptions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel?.let {
            it.loadSubscribed()
            // Redraws the whole list because any row's subscription mark may have changed on
            // another screen.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The layout must be inflated before any findView call below can find its views.
        inflateRootView(R.layout.frag_subject)
        recyclerView = findView(R.id.recyclerView) as RecyclerView?
        swipeRefresh = findView(R.id.swipeRefresh) as SwipeRefreshLayout?
        loadingView = findView(R.id.loading_view)
        emptyLayout = findView(R.id.empty_layout)
        emptyImage = findView(R.id.empty_image) as ImageView?
        errorText = findView(R.id.network_error) as TextView?
        headerText = findView(R.id.headline_topics) as TextView?

        headerText?.let {
            val spannable = SpannableStringBuilder(it.text.toString())
            // Colors the characters at indices 2 and 3 of the header text, since the end index 4
            // is exclusive.
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(it.context, R.color.color_index_orange)), 2, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = spannable
            // Does the same work as pull-to-refresh, which is the only way to reload from the
            // header while the error state has disabled swipe refresh.
            SpanHelper.instance.setClickHandler(it) {
                viewModel?.let { vm ->
                    vm.loadSubscribed()
                    vm.reload(true)
                }
            }
        }

        swipeRefresh?.setOnRefreshListener {
            viewModel?.let {
                it.loadSubscribed()
                it.reload(true)
            }
        }
        
        activity?.let { act ->
            viewModel = ViewModelProvider(act).get(TopicsViewModel::class.java)
            adapter = WallpaperSubjectAdapter(viewModel,
                { gotoSubjectDetail(it) },
                { pos, info -> subscribeSubject(pos, info) })
            adapter?.setHasStableIds(true)

            recyclerView?.let { rv ->
                rv.adapter = adapter
                // Scrolling stays locked until the first pages emission swaps in
                // linearLayoutManager.
                rv.layoutManager = noScrollLayoutManager
                rv.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = rv.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                            // childCount is the number of attached row views, not the item count.
                            // For example, with 5 rows attached and 20 items, fetch runs only once
                            // position 19 is completely visible. Three or more attached rows are
                            // required.
                            val totalItemCount = layoutManager.childCount
                            val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                            if (totalItemCount > 2 && lastVisibleItem >= layoutManager.itemCount - 1) {
                                viewModel?.fetch()
                            }
                        }
                    }
                })
            }
            viewModel?.showDefaultItems()
            viewModel?.reload(false)

            viewModel?.pages?.observe(viewLifecycleOwner, Observer<List<PageState>> { state ->
                if(state.isNotEmpty()) state.forEach { logEvent(action = "TopicsListShow", eventgroup = "TopicsPage", query = it.summary) }

                // Undoes everything the error observer set, re-enabling refresh and hiding the
                // overlays.
                swipeRefresh?.isEnabled = true
                swipeRefresh?.isRefreshing = false
                emptyLayout?.visibility = View.GONE
                loadingView?.visibility = View.GONE

                // Swaps the manager only when scrolling is locked, so repeated emissions do not
                // reassign a manager that is already in use.
                if(recyclerView?.layoutManager != null && noScrollLayoutManager == recyclerView?.layoutManager)
                    recyclerView?.layoutManager = linearLayoutManager

                adapter?.setData(state)
            })

            viewModel?.error?.observe(viewLifecycleOwner, Observer<ErrorEntity> { error ->
                if(context == null) return@Observer

                emptyImage?.setImageResource(error.resIcon)
                errorText?.text = getString(error.resMessage)
                loadingView?.visibility = View.VISIBLE
                emptyLayout?.visibility = View.VISIBLE
                // Pull-to-refresh stays disabled until the next pages emission turns it back on.
                swipeRefresh?.isEnabled = false
                swipeRefresh?.isRefreshing = false

                if(recyclerView?.layoutManager != null && linearLayoutManager == recyclerView?.layoutManager)
                    // Locks scrolling only if the list is on the scrolling manager, which also
                    // prevents the end-of-list fetch from running while the error is shown.
                    recyclerView?.layoutManager = noScrollLayoutManager
            })
        }
    }
}
