/*
 * Builds a two-page screen from a ViewPager2, with swiping turned off, and a TabLayout that stays
 * in step with it. Tapping a tab moves the pager, and a page change selects the matching tab. Each
 * tab's tag holds the TabType that restyles it through TabStyling. The fragments list is shared by
 * the adapter and the tab listener, both indexed by tab position, so fragments must be added in
 * the same order as their tabs.
 */
package painter

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.ui.ActivityResolver
import app.base.ui.BaseBindingActivity
import app.base.ui.AnalyticsTracker
import app.camera.ui.AdConfigs
import app.camera.ui.TabStyling
import app.camera.ui.binding.ActivityTabbedBinding
import studio.ui.base.statusbar.BaseActivityHelper
import com.google.android.material.tabs.TabLayout

abstract class TabbedPagerActivity : BaseBindingActivity<ActivityTabbedBinding>(), TabStyling {
    /**
     * Pages in tab order. A fragment must be added before its tab, because selecting the tab
     * indexes this list at once.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Subclasses may override this. A null result leaves the root view with no background.
     */
    open fun backgroundDrawable(): Drawable? =
        AppCompatResources.getDrawable(
            this,
            AdConfigs.adwm_camera_main_bg
        )

    override fun createBinding(inflater: LayoutInflater): ActivityTabbedBinding =
        ActivityTabbedBinding.inflate(inflater)

    override fun initViews(binding: ActivityTabbedBinding, savedInstanceState: Bundle?) {
        BaseActivityHelper.applyStatusBar(this)
        binding.root.background = backgroundDrawable()
        binding.pager.apply {
            background = TabStyling.DefaultImpls.selectedIcon(this@TabbedPagerActivity)
            // Pages change only through tab taps, which call setCurrentItem.
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@TabbedPagerActivity) {
                // Page ids are derived from the fragment class, one page per class
                override fun containsItem(itemId: Long): Boolean =
                    fragments.any { it.javaClass.hashCode().toLong() == itemId }

                override fun createFragment(position: Int): Fragment =
                    fragments[position]

                override fun getItemCount(): Int =
                    fragments.size

                // containsItem uses this same class-hash rule, so the two must stay in step for
                // restored page state to match.
                override fun getItemId(position: Int): Long =
                    fragments[position].javaClass.hashCode().toLong()
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tabLayout.apply {
                        // Selecting the tab that is already selected reaches onTabReselected,
                        // which does nothing, so pager and tab updates do not loop.
                        selectTab(getTabAt(position))
                    }
                }
            })
        }
        binding.tabLayout.apply {
            background = TabStyling.DefaultImpls.unselectedIcon(this@TabbedPagerActivity)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The non-null cast below needs the tag to be set already. setActive is called
                    // before addTab for both tabs, so it is.
                    binding.pager.setCurrentItem(tab.position, true)
                    (tab.tag as TabType).setActive(this@TabbedPagerActivity, tab, true)
                    // Only a page whose resolver is FIRST (light bar) or SECOND (dark bar) sets the
                    // status bar; other pages do nothing here.
                    when ((fragments[tab.position] as? AnalyticsTracker)?.resolver) {
                        ActivityResolver.FIRST -> BaseActivityHelper.setLightStatusBar(this@TabbedPagerActivity)
                        ActivityResolver.SECOND -> BaseActivityHelper.setDarkStatusBar(this@TabbedPagerActivity)
                        else -> {}
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.tag as? TabType)?.setActive(this@TabbedPagerActivity, tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // Both listeners are registered before any tab exists. addTab(tab, true) below therefore
        // fires onTabSelected, which reads fragments[0], so this add has to come first.
        fragments.add(createDetailFragment())
        binding.tabLayout.apply {
            newTab().also { tab ->
                TabType.NON_PAID_HOME.setActive(this@TabbedPagerActivity, tab, true)
                addTab(tab, true)
            }
        }
        fragments.add(createMineFragment())
        binding.tabLayout.apply {
            newTab().also { tab ->
                TabType.MINE.setActive(this@TabbedPagerActivity, tab, false)
                addTab(tab, false)
            }
        }
        // The adapter was attached while the list was empty, so it is told about the pages only
        // now.
        binding.pager.adapter!!.notifyItemRangeChanged(0, fragments.size)
    }

    /**
     * Each constant styles its tab through the activity's TabStyling and stores itself in the tag,
     * so the listeners can recover it later.
     */
    enum class TabType {
        NON_PAID_HOME {
            override fun setActive(activity: TabbedPagerActivity, tab: TabLayout.Tab, active: Boolean) {
                activity.styleMainTab(activity, tab, active)
                tab.tag = NON_PAID_HOME
            }
        },
        MINE {
            override fun setActive(activity: TabbedPagerActivity, tab: TabLayout.Tab, active: Boolean) {
                activity.styleMineTab(activity, tab, active)
                tab.tag = MINE
            }
        };

        abstract fun setActive(activity: TabbedPagerActivity, tab: TabLayout.Tab, active: Boolean)
    }
}
