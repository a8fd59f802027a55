/*
 * Shows the discover page as a tab strip over a ViewPager2. The first tab is a fixed AI creation
 * page, and the other tabs come from tags fetched through TagApi. onViewCreated caches the views,
 * styles the title, sets up the VIP-only controls and calls loadTabs. loadTabs fetches the tags
 * off the main thread and rewrites the shared tabs list, then calls either showPager or
 * showEmptyState. showPager builds an adapter over that same list and re-attaches a
 * TabLayoutMediator, which calls configureTab for each position.
 */
package app.mypage

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ai.fragment.MainAICreateFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.app.R
import com.app.analytics.events.logEvent
import com.app.analytics.events.logPageEvent
import app.ui.base.BaseViewFragment
import app.ai.bean.TagItem
import com.app.config.AppConfig
import com.app.network.TagApi
import app.share.ui.SplashScreen
import com.app.ui.AdViewBinder
import app.ad.dialog.DateFormatter
import app.ad.dialog.PrefsUtils
import app.ad.dialog.PreviewModeHelper
import app.ad.dialog.ToastUtil
import com.update.UpdateManager
import lib.base.ui.host.ActivityResolver
import app.base.ui.BindingHost
import app.cache10.SdkHelper

class AiDiscoverFragment : BaseViewFragment(), View.OnClickListener , BindingHost {
    /**
     * Shared by the adapter, the tab configurator and onClick. Index 0 is always the seeded create
     * entry, because loadTabs only clears the items after it.
     */
    private val tabs = mutableListOf<TagItem>().apply {
        add(TagItem(-1, "AI创作", 0, false))
    }
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var vipIcon: ImageView? = null
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var titleText: TextView? = null
    /**
     * Remembers which tab strip already has the selection listener, so repeated showPager calls do
     * not stack duplicate listeners on it.
     */
    private var listenedTabLayout: TabLayout? = null
    /**
     * Kept so the previous mediator can be detached before a new one is attached on each showPager
     * call.
     */
    private var mediator: TabLayoutMediator? = null

    private fun bindCreateFragment(item: MainAICreateFragment) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        // Only the preview icon is handled here; clicks from other views are ignored.
        if(view?.id == R.id.preview_vip_new){
            if(tabs.isEmpty()){
                ToastUtil.showToast(view.context,"请检查网络")
                return
            }
            logEvent("PreviewSwitch","DiscoverPage")
            // Saves the current time, formatted as "HH:mm", under "lockscreenTime" before the
            // preview mode itself is saved.
            PrefsUtils.INSTANCE.putString(view.context,"lockscreenTime",DateFormatter.INSTANCE.format("HH:mm"))
            PreviewModeHelper.INSTANCE.savePreviewMode(view.context)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs every time the fragment starts. The three calls run one after another, so init
        // always comes before sync and update preparation.
        lifecycleScope.launch {
            SdkHelper.init()
            SdkHelper.sync()
            UpdateManager.prepare()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = findView(R.id.tabs) as TabLayout?
        viewPager = findView(R.id.viewPager) as ViewPager2?
        vipIcon = findView(R.id.preview_vip_new) as ImageView?
        loadingView = findView(R.id.loadingLayout)
        titleText = findView(R.id.title) as TextView?
        emptyView = findView(R.id.empty_view)
        // The block given to AdViewBinder.bind reruns loadTabs.
        titleText?.let { tv ->
            AdViewBinder.bind(tv) {
                loadTabs() }
            // Colors the characters at indices 2 and 3 (the end index 4 is exclusive) with the
            // theme color. setSpan throws if the title text is shorter than 4 characters.
            val span = SpannableStringBuilder(tv.text.toString())
            span.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(tv.context, R.color.theme_color_primary)
                ),
                2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = span
        }
        vipIcon?.setOnClickListener(this)
        // VIP users see the preview icon but disabled. The vip badge is shown, and the badge and
        // the app-name image get the two listener objects. Non-VIP users have "PreviewModel" reset
        // to -1 instead.
        if(SplashScreen.isVipUser){
            vipIcon?.visibility = View.VISIBLE
            vipIcon?.isEnabled = false
            requireView().findViewById<AppCompatImageView>(R.id.vip)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.app_name)?.let {
                AdViewBinder.bind(it,AppNameClickListener)
            }
            requireView().findViewById<AppCompatImageView>(R.id.vip)?.let {
                AdViewBinder.bind(it,VipIconClickListener) }
        }else{
            context?.let { PrefsUtils.INSTANCE.putInt(it,"PreviewModel", -1) }
        }
        // Runs after the views are cached, because both result paths read them.
        loadTabs()
        logPageEvent("DiscoverPage")
    }


    /**
     * The tab strip is made INVISIBLE, which keeps its space in the layout, while the pager is
     * made GONE. The loading view is shown together with the empty view.
     */
    private fun showEmptyState() {
        tabLayout?.visibility = View.INVISIBLE
        viewPager?.visibility = View.GONE
        emptyView?.let {
            it.background = ContextCompat.getDrawable(it.context, R.drawable.onclick_background)
            it.visibility = View.VISIBLE
        }
        loadingView?.visibility = View.VISIBLE
    }

    override fun dispatcher(): ActivityResolver = ActivityResolver.IO


    /**
     * Any exception from the fetch becomes a failure result instead of being thrown. On failure
     * the current tabs stay as they are and are shown again.
     */
    private fun loadTabs() {
        lifecycleScope.launch {
            val result = runCatching {
                // The fetch runs on the IO dispatcher. The result callbacks below resume on the
                // main thread.
                withContext(Dispatchers.IO) {
                    TagApi.getTags(AppConfig.getInstance().tagCategory).data
                }
            }

            // 处理结果回调 (已在主线程)
            result.onFailure {
                // If the fragment is no longer attached, no view state is touched.
                if (context != null) {
                    if (tabs.isEmpty()) {
                        showEmptyState()
                    } else {
                        showPager()
                    }
                }
            }
            result.onSuccess {
                // Returns without changing tabs if the fragment is detached, so the list is left
                // as it was.
                val ctx = context ?: return@launch
                // The fetched tags replace the earlier ones after the seeded create tab.
                tabs.subList(1, tabs.size).clear()
                tabs.addAll(it)
                if (tabs.isEmpty()) {
                    showEmptyState()
                } else {
                    showPager()
                }
            }
        }
    }

    private fun showPager() {
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        // A new adapter is built on every call. getItemCount reads tabs live, so the page count
        // follows the list as it is now.
        viewPager?.run {
            visibility = View.VISIBLE
            // Keeps two pages on each side of the current one alive.
            offscreenPageLimit = 2
            adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return tabs.size
                }
                override fun createFragment(position: Int): Fragment {
                    // Position 0 always gets the creation page, built from the seeded tag name.
                    // Every other position gets an AdResult built from that tag's id and name.
                    return if (position == 0) {
                        MainAICreateFragment.newInstance(tabs[position].tagName).also {
                            bindCreateFragment(it)
                        }
                    } else {
                        AdResult.newInstance(tabs[position]?.id!!, tabs[position]?.tagName!!)
                    }
                }
            }
            tabLayout?.run {
                visibility = View.VISIBLE
                // The listener is added once per tab strip; later calls only re-attach the mediator.
                if (listenedTabLayout !== this) {
                listenedTabLayout = this
                addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // The selected tab is drawn at 20 and unselected tabs at 16. Both look up
                        // the R.id.text view that configureTab inflates.
                        tab?.customView?.findViewById<TextView>(R.id.text)?.textSize = 20f
                        vipIcon?.let {
                            // The preview icon is enabled only while a tab other than the first is
                            // selected.
                            it.isEnabled = tab?.position != 0
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<TextView>(R.id.text)?.textSize = 16f
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }

                })
                }
                // The old mediator is detached first, so its listeners come off before the new
                // mediator rebuilds the tabs from the new adapter. Attaching then calls
                // configureTab once for each position.
                viewPager?.let {
                    mediator?.detach()
                    mediator = TabLayoutMediator(this, it) { tab, position ->
                        configureTab(this, tab, position)
                    }.also { m -> m.attach() }
                }
            }
        }
    }



    /**
     * Inflates item_tab_title without a parent and puts the tag name at that position into its
     * R.id.text view. The !! throws if that layout has no such view.
     */
    private fun configureTab(
        tabLayout: TabLayout,
        tab: TabLayout.Tab,
        position: Int
    ) {
        val context = tabLayout.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(
            R.layout.item_tab_title,
            null
        ).apply {
            findViewById<TextView>(R.id.text)!!.text = tabs[position].tagName
        }

        tab.customView = view
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // Sets the root layout that the findView calls in onViewCreated look up.
        inflateRootView(R.layout.fragment_ai_discover)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
