/*
 * Runs a tabbed main screen in which a ViewPager2 of fragments and a TabLayout stay in step, each
 * tab carrying a TabStyleApplier in its tag that restyles the tab's custom view when it is added,
 * selected or unselected. initViews first wires the pager adapter over fragmentList and the tab
 * listener, then adds four (applier, fragment) pairs in order, with index 2 selected. Every tab
 * switch logs two analytics events naming the entered and previous page, moves the pager and sets
 * the status bar from the page's fragment. CommercialCreationTab keeps style and visibility state
 * fed by view-model LiveData and uses it to pick the index-2 icon and its reselect behaviour.
 * Deep-link intents and speech results go to its Section.
 */
package painter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.Dimension
import androidx.annotation.IntRange
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.ImmutableList
import creation.commercial.page.Section
import app.base.ui.BaseBindingActivity
import app.base.ui.BindingHost
import framework.base.ui.binding.StatusBarStyle
import launch.tasks.StartupTasks
import app.ui.carousel.BrilaTra
import app.analytics.events.logAnimationEvent
import app.analytics.events.logTypedEvent
import studio.main.home.TabHomeFragment
import app.camera.ui.binding.IconBinding
import app.camera.ui.binding.IconTextBinding
import studio.main.home.databinding.PainterTabPageBinding
import studio.main.tabs.TabDiscoverFragment
import studio.main.tabs.TabMyPageFragment
import app.category.viewmodel.UiStateViewModel
import studio.storage.local.prefs.Checks
import studio.track.AnalyticsHelper
import studio.ui.base.statusbar.BaseActivityHelper

class TabStyleMainActivity : BaseBindingActivity<PainterTabPageBinding>() {

    /**
     * Position of the previously selected tab, read by the analytics branches before it is
     * overwritten; -1 means nothing has been selected yet and is reported as "None".
     */
    private var currentTabIndex = -1

    /**
     * Assigned in initViews before any tab is added; onNewIntent and the tab listener check
     * isInitialized before using it.
     */
    private lateinit var commercialCreationTab: CommercialCreationTab

    /**
     * Holds one fragment per tab, in tab order; the pager adapter reads this list directly, so its
     * positions match the TabLayout's positions.
     */
    private val fragmentList: MutableList<Fragment> by lazy { ArrayList<Fragment>() }
    private val viewModel by viewModels<UiStateViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 1001 are handed to whichever fragment is first in the fragment
        // manager's list; an empty list throws IndexOutOfBoundsException.
        if (requestCode == 1001) {
            supportFragmentManager.fragments[0].onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents whose URI path contains "create" are handled; each of the three query
        // parameters may be null and is passed on as is.
        intent?.data?.let { uri ->
            uri.path?.let { path ->
                if (path.contains("create")) {
                    val type = uri.getQueryParameter("type")
                    val topicId = uri.getQueryParameter("topicId")
                    val styleId = uri.getQueryParameter("styleId")
                    // Does nothing if initViews has not yet created the commercial tab.
                    if (::commercialCreationTab.isInitialized) {
                        commercialCreationTab.pageTabs.showForParams(type, topicId, styleId)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // prepare is called before execute on every onStart, and the page-enter event is logged on
        // each start, not only the first.
        StartupTasks.prepare()
        StartupTasks.execute()
        AnalyticsHelper.logPageEnter()
    }

    override fun createBinding(inflater: LayoutInflater) = PainterTabPageBinding.inflate(inflater)

    fun getRootBackground(): Drawable? = null

    fun getPagerBackground(): Drawable? = null

    fun createTabIndicatorBackground(): Drawable {
        return ColorDrawable(ContextCompat.getColor(this, R.color.color_f8f8f8))
    }

    override fun initViews(binding: PainterTabPageBinding, savedInstanceState: Bundle?) {
        BaseActivityHelper.applyStatusBar(this)
        binding.root.background = getRootBackground()
        binding.contentViewPager.background = getPagerBackground()
        binding.contentViewPager.apply {
            // Swiping is off, so pages change only through setCurrentItem when a tab is selected.
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@TabStyleMainActivity) {

                override fun getItemCount() = fragmentList.size

                // Returns the instance already held in fragmentList instead of building a new one.
                override fun createFragment(position: Int) = fragmentList[position]

                // Ids come from each fragment's hashCode, and containsItem uses the same rule, so
                // the two stay consistent when the adapter checks whether an id is still present.
                override fun getItemId(position: Int) =
                    fragmentList[position].hashCode().toLong()

                override fun containsItem(itemId: Long): Boolean {
                    return fragmentList.any { it.hashCode().toLong() == itemId }
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The guard breaks the tab-to-pager-to-tab loop: when the tab listener moved
                    // the pager, the tab is already at that position and nothing is selected
                    // again.
                    if (binding.tabLayout.selectedTabPosition != position) {
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
                    }
                }
            })
        }
        binding.tabLayout.background = createTabIndicatorBackground()
        binding.tabLayout.apply {
            tabMode = TabLayout.MODE_FIXED
            // A fresh GradientDrawable has no colour set, and the bounds given here have zero
            // height.
            setSelectedTabIndicator(
                GradientDrawable().apply {
                    setBounds(
                        bounds.left,
                        0,
                        bounds.right,
                        0
                    )
                }
            )
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Report the switch as (entered page, previous page).
                    when (tab.position) {
                        // Positions map to page names as 0 MyPage, 1 DiscoverPage, 2 CreatePage, 3
                        // WhitePackageHome; when the previous index equals the new one no branch
                        // matches and nothing is logged.
                        3 -> {
                            when (currentTabIndex) {
                                -1 -> {
                                    logAnimationEvent("WhitePackageHome", "None")
                                    logTypedEvent("WhitePackageHome", "None")
                                }

                                1 -> {
                                    logAnimationEvent("WhitePackageHome", "DiscoverPage")
                                    logTypedEvent("WhitePackageHome", "DiscoverPage")
                                }

                                2 -> {
                                    logAnimationEvent("WhitePackageHome", "CreatePage")
                                    logTypedEvent("WhitePackageHome", "CreatePage")
                                }

                                0 -> {
                                    logAnimationEvent("WhitePackageHome", "MyPage")
                                    logTypedEvent("WhitePackageHome", "MyPage")
                                }
                            }
                        }

                        1 -> {
                            when (currentTabIndex) {
                                -1 -> {
                                    logAnimationEvent("DiscoverPage", "None")
                                    logTypedEvent("DiscoverPage", "None")
                                }

                                3 -> {
                                    logAnimationEvent("DiscoverPage", "WhitePackageHome")
                                    logTypedEvent("DiscoverPage", "WhitePackageHome")
                                }

                                2 -> {
                                    logAnimationEvent("DiscoverPage", "CreatePage")
                                    logTypedEvent("DiscoverPage", "CreatePage")
                                }

                                0 -> {
                                    logAnimationEvent("DiscoverPage", "MyPage")
                                    logTypedEvent("DiscoverPage", "MyPage")
                                }
                            }
                        }

                        // Only for position 2 is the Section also told the source page, using the
                        // same name as the logged previous page.
                        2 -> {
                            when (currentTabIndex) {
                                -1 -> {
                                    logAnimationEvent("CreatePage", "None")
                                    logTypedEvent("CreatePage", "None")
                                    if (::commercialCreationTab.isInitialized) {
                                        commercialCreationTab.pageTabs.setSourcePage("None")
                                    }
                                }

                                3 -> {
                                    logAnimationEvent("CreatePage", "WhitePackageHome")
                                    logTypedEvent("CreatePage", "WhitePackageHome")
                                    if (::commercialCreationTab.isInitialized) {
                                        commercialCreationTab.pageTabs.setSourcePage("WhitePackageHome")
                                    }
                                }

                                1 -> {
                                    logAnimationEvent("CreatePage", "DiscoverPage")
                                    logTypedEvent("CreatePage", "DiscoverPage")
                                    if (::commercialCreationTab.isInitialized) {
                                        commercialCreationTab.pageTabs.setSourcePage("DiscoverPage")
                                    }
                                }

                                0 -> {
                                    logAnimationEvent("CreatePage", "MyPage")
                                    logTypedEvent("CreatePage", "MyPage")
                                    if (::commercialCreationTab.isInitialized) {
                                        commercialCreationTab.pageTabs.setSourcePage("MyPage")
                                    }
                                }
                            }
                        }

                        0 -> {
                            when (currentTabIndex) {
                                -1 -> {
                                    logAnimationEvent("MyPage", "None")
                                    logTypedEvent("MyPage", "None")
                                }

                                3 -> {
                                    logAnimationEvent("MyPage", "WhitePackageHome")
                                    logTypedEvent("MyPage", "WhitePackageHome")
                                }

                                1 -> {
                                    logAnimationEvent("MyPage", "DiscoverPage")
                                    logTypedEvent("MyPage", "DiscoverPage")
                                }

                                2 -> {
                                    logAnimationEvent("MyPage", "CreatePage")
                                    logTypedEvent("MyPage", "CreatePage")
                                }
                            }
                        }
                    }
                    // Updated only after logging, so the branches above still see the previous
                    // position.
                    currentTabIndex = tab.position
                    if (binding.contentViewPager.currentItem != tab.position) {
                        // Moves the pager with smooth scrolling when the change came from the tab
                        // rather than the pager.
                        binding.contentViewPager.setCurrentItem(tab.position, true)
                    }
                    (tab.tag as TabStyleApplier).apply(this@TabStyleMainActivity, tab, true)
                    (fragmentList[tab.position] as? BindingHost)?.let {
                        when (it.statusBarStyle()) {
                            StatusBarStyle.LIGHT -> {
                                BaseActivityHelper.setLightStatusBar(this@TabStyleMainActivity)
                            }

                            StatusBarStyle.DARK -> {
                                BaseActivityHelper.setDarkStatusBar(this@TabStyleMainActivity)
                            }

                            else -> {}
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.tag as TabStyleApplier).apply(this@TabStyleMainActivity, tab, false)
                }

                // Only the commercial tab reacts to reselection; the others ignore it.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    when (tab.tag) {
                        is CommercialCreationTab -> {
                            (tab.tag as CommercialCreationTab).onReselected()
                        }
                    }
                }
            })
        }
        // Must exist before the loop below, since its pageTabs is one of the pages and adding the
        // selected tab runs onTabSelected, which uses it.
        commercialCreationTab =
            CommercialCreationTab(this, binding.tabLayout, Section.pageInfo())
        val fragmentTabsBuilder = ImmutableList.builder<Pair<TabStyleApplier, Fragment>>()
        // Insertion order fixes the positions: 0 my-page tab, 1 create tab, 2 commercial tab, 3
        // home tab; the analytics names above rely on this order.
        fragmentTabsBuilder.add(createMyPageTabApplier())
        fragmentTabsBuilder.add(createCreateTabApplier())
        fragmentTabsBuilder.add(
            commercialCreationTab to commercialCreationTab.pageTabs
        )
        fragmentTabsBuilder.add(createDiscoverTabApplier())
        // Only the CommercialCreationTab is added as selected, so index 2 starts selected; with
        // currentTabIndex at -1 that logs ("CreatePage", "None"), sets source page "None" and
        // moves the pager to item 2, which exists because three pages are already in the list.
        fragmentTabsBuilder.build().forEachIndexed { index, it ->
            addTabPage(
                index,
                it.second,
                it.first,
                it.first is CommercialCreationTab
            )
        }
        binding.speechInput.setSpeechResultCallback { speech ->
            commercialCreationTab.pageTabs.onSpeechResult(speech)
        }
        // Each emission stores the visibility and at once restyles the selected tab through
        // refreshSelected.
        viewModel.showCommercialTabLiveData.observe(this) {
            commercialCreationTab.updateVisibleState(it)
        }
        viewModel.styleLiveData.observe(this) {
            // The value is compared with localized resource strings; a value matching neither
            // leaves the previous style in place.
            when (it) {
                getString(R.string.home_style_1) -> {
                    commercialCreationTab.updateSelectedStyle(1)
                }

                getString(R.string.home_style_commercial_illustration) -> {
                    commercialCreationTab.updateSelectedStyle(2)
                }
            }
        }
        viewModel.voiceLiveData.observe(this) {
            // showHint is called on every emission, whatever the value is.
            Log.i("TabStyleV2MainActivity", "setupVoiceSpeechView(showVoiceSpeechLayoutLiveData): " + it)
            binding.speechInput.showHint()
        }
        // The guide opens only when the A/B policy asks for the VIP page first and the
        // "keyNewUserGuide" flag is false or absent. This block does not write the flag, so the guide opens on each
        // initViews until the flag is set.
        if (BrilaTra.instance.get()?.isFirstShowVip == true && Checks.prefs().getBoolean(
                "keyNewUserGuide",
                false
            ) == false
        ) {
            // Opens the guide on top of this activity without finishing it.
            startActivity(Intent(this, NewUserGuideActivity::class.java))
        }
    }

    /**
     * Tab titled R.string.title_home that shows TabHomeFragment. The drawables use `!!`, so a
     * missing resource throws.
     */
    fun createDiscoverTabApplier(): Pair<TabStyleApplier, Fragment> {
        // Drawables and colours are resolved afresh on every call, so each selection change
        // rebuilds the tab's look; drawables use the passed context and colours use the activity.
        return TabStyleApplier { context, tab, selected ->
            val selectedIcon = AppCompatResources.getDrawable(context, R.drawable.novel_selected)!!
            val icon = AppCompatResources.getDrawable(context, R.drawable.novel)!!
            val color = ContextCompat.getColor(this, R.color.text_color)
            val colorUnselected =
                ContextCompat.getColor(this, R.color.text_color_unselected)
            applyTextStyle(
                tab, context,
                selected,
                selectedIcon,
                icon,
                getString(R.string.title_home),
                color,
                colorUnselected
            )
        } to TabHomeFragment.newInstance()
    }

    /**
     * Keeps the page list, adapter and tab strip in step for one insertion; the initViews loop
     * passes increasing indexes, so each insert is an append.
     */
    fun addTabPage(
        @IntRange(from = 0) position: Int,
        fragment: Fragment,
        tabStyleModifier: TabStyleApplier,
        selected: Boolean
    ) {
        // position must lie in 0..fragmentList.size, or the insert throws
        // IndexOutOfBoundsException.
        fragmentList.add(position, fragment)
        // The adapter is set earlier in initViews, so tabs can be added only after that point.
        val adapter = requireNotNull(binding.contentViewPager.adapter) {
            "Called `addTabPage` before the contentViewPager's adapter is set"
        }
        // Notified after the list insert so the adapter's item count already includes the new
        // page.
        adapter.notifyItemInserted(position)
        val tab = binding.tabLayout.newTab()
        // The tag is set before addTab because adding a selected tab runs the listener, which
        // reads it.
        tab.tag = tabStyleModifier
        // Styling first creates the custom view; a selected tab is styled again by onTabSelected.
        tabStyleModifier.apply(this, tab, selected)
        binding.tabLayout.addTab(tab, position, selected)
    }

    /**
     * Tab titled R.string.my_page that shows TabMyPageFragment.
     */
    fun createMyPageTabApplier(): Pair<TabStyleApplier, Fragment> {
        return TabStyleApplier { context, tab, selected ->
            val selectedIcon = AppCompatResources.getDrawable(context, R.drawable.me_selected)!!
            val icon = AppCompatResources.getDrawable(context, R.drawable.me)!!
            val color = ContextCompat.getColor(this, R.color.object_color_selected)
            val colorUnselected =
                ContextCompat.getColor(this, R.color.object_color_unselected)
            applyTextStyle(
                tab, context,
                selected,
                selectedIcon,
                icon,
                getString(R.string.my_page),
                color,
                colorUnselected
            )
        } to TabMyPageFragment()
    }

    /**
     * Tab titled R.string.create that shows TabDiscoverFragment; it sits at position 1.
     */
    fun createCreateTabApplier(): Pair<TabStyleApplier, Fragment> {
        return TabStyleApplier { context, tab, selected ->
            val selectedIcon = AppCompatResources.getDrawable(context, R.drawable.painter_selected)!!
            val icon = AppCompatResources.getDrawable(context, R.drawable.painter)!!
            val color = ContextCompat.getColor(this, R.color.home_create_selected_color)
            val colorUnselected =
                ContextCompat.getColor(this, R.color.home_create_unselected_color)
            applyTextStyle(
                tab, context,
                selected,
                selectedIcon,
                icon,
                getString(R.string.create),
                color,
                colorUnselected
            )
        } to TabDiscoverFragment()
    }

    /**
     * Called with selected true or false when a tab is added, selected or unselected;
     * implementations restyle that tab's custom view.
     */
    fun interface TabStyleApplier {

        fun apply(context: Context, tab: TabLayout.Tab, selected: Boolean)
    }

    companion object {

        /**
         * Icon-only variant that also sizes the icon from dp values.
         */
        fun applyIconStyle(
            tab: TabLayout.Tab,
            context: Context,
            selected: Boolean,
            selectedPainterTabIcon: Drawable,
            painterTabIcon: Drawable,
            @Dimension(unit = Dimension.DP) size: Float,
            @Dimension(unit = Dimension.DP) size2: Float
        ) {
            val customView = tab.customView
            // Reuses the tab's existing custom view, otherwise inflates one and attaches it; bind
            // expects that view to have this layout's views, so a tab should be styled through
            // only one of the two helpers.
            val binding = if (customView == null) {
                val inflated = IconBinding.inflate(LayoutInflater.from(context))
                tab.customView = inflated.root
                inflated
            } else {
                IconBinding.bind(customView)
            }
            // The cast requires the icon's layout params to be FrameLayout.LayoutParams; dp is
            // converted to pixels and truncated, so 36 dp at density 2.75 gives 99 px.
            binding.icon.layoutParams = (binding.icon.layoutParams as FrameLayout.LayoutParams).apply {
                width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    size,
                    context.resources.displayMetrics
                ).toInt()
                height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    size2,
                    context.resources.displayMetrics
                ).toInt()
            }
            val icon = if (selected) selectedPainterTabIcon else painterTabIcon
            binding.icon.setImageDrawable(icon)
        }

        fun applyTextStyle(
            tab: TabLayout.Tab,
            context: Context,
            selected: Boolean,
            selectedPainterTabIcon: Drawable,
            painterTabIcon: Drawable,
            title: CharSequence,
            selectedColor: Int,
            unselectedColor: Int
        ) {
            // Same reuse-or-inflate step as applyIconStyle, using the icon-and-text layout.
            val customView = tab.customView
            val binding = if (customView == null) {
                val inflated = IconTextBinding.inflate(LayoutInflater.from(context))
                tab.customView = inflated.root
                inflated
            } else {
                IconTextBinding.bind(customView)
            }
            binding.text.text = title
            // Text colour and icon both follow the selected flag; the title is set every time.
            val color = if (selected) selectedColor else unselectedColor
            binding.text.setTextColor(color)
            val icon = if (selected) selectedPainterTabIcon else painterTabIcon
            binding.icon.setImageDrawable(icon)
        }
    }

    /**
     * Styles the tab at index 2 and holds the state that decides its icon; pageTabs is also added
     * as that tab's page.
     */
    class CommercialCreationTab(
        val activity: TabStyleMainActivity,
        private val tabLayout: TabLayout,
        val pageTabs: Section
    ) : TabStyleApplier {

        /**
         * null until styleLiveData emits a matching value; 1 and 2 are the values set by the
         * activity.
         */
        private var selectedStyle: Int? = null

        /**
         * Starts false until showCommercialTabLiveData emits.
         */
        private var isVisibleState: Boolean = false

        override fun apply(context: Context, tab: TabLayout.Tab, selected: Boolean) {
            // Selected: style 1 with visible gives illustration, style 1 hidden gives
            // animation_icon, style 2 gives commercial_illustration whatever the visibility,
            // anything else gives animation_icon; unselected always gives animation_icon.
            val image = if (selected) {
                when (selectedStyle) {
                    1 -> {
                        if (isVisibleState) {
                            AppCompatResources.getDrawable(context, R.drawable.illustration)
                        } else {
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.animation_icon
                            )
                        }
                    }

                    2 -> {
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.commercial_illustration
                        )
                    }

                    else -> {
                        AppCompatResources.getDrawable(context, R.drawable.animation_icon)
                    }
                }
            } else {
                AppCompatResources.getDrawable(context, R.drawable.animation_icon)
            }
            // The same drawable is passed for both states, so the choice made above is final; the
            // icon is 36 by 36 dp, and a missing resource throws at image!!.
            TabStyleMainActivity.applyIconStyle(
                tab,
                context,
                selected,
                image!!,
                image,
                36f,
                36f
            )
        }

        fun refreshSelected() {
            // With no tab selected the position is -1, getTabAt returns null and checkNotNull
            // throws IllegalStateException.
            val selectedIndex = tabLayout.selectedTabPosition
            val selectedTab = tabLayout.getTabAt(selectedIndex)
            checkNotNull(selectedTab, lazyMessage = {
                "The Tab located at selectedTabPosition $selectedIndex is Null."
            })
            // Does nothing when another tab is selected, which loses nothing because the
            // unselected icon never depends on this state.
            if (selectedTab.tag is CommercialCreationTab) {
                val value = selectedTab.tag as CommercialCreationTab
                value.apply(activity, selectedTab, true)
            }
        }

        /**
         * Stores the flag, then restyles right away so a selected commercial tab shows the
         * matching icon.
         */
        fun updateVisibleState(visible: Boolean) {
            isVisibleState = visible
            refreshSelected()
        }

        /**
         * Stores the style number, then restyles the same way.
         */
        fun updateSelectedStyle(style: Int) {
            selectedStyle = style
            refreshSelected()
        }

        fun onReselected() {
            // The page is refreshed just when the selected icon is not animation_icon, matching
            // apply: style 2 always, style 1 only when visible, and null or other styles never.
            when (selectedStyle) {
                1 -> {
                    if (isVisibleState) {
                        pageTabs.refreshCurrentPage()
                    }
                }

                2 -> {
                    pageTabs.refreshCurrentPage()
                }
            }
        }
    }
}
