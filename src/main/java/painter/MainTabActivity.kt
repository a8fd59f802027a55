/*
 * Runs the main screen as a bottom tab bar of home, create, mine and settings tabs over one
 * fragment container. The field end records the active tab (0 home, 1 create, 2 mine, 3 settings).
 * Each tab's click handler first calls updateTabs, which clears the tab that end still names, then
 * swaps fragments through showFragment, logs the move, and only then writes the new end. The
 * create tab also serves as a button whose width is animated by setExpanded, and when logged in
 * its text and enabled state follow a view model. Deep links whose path starts with "/create" are
 * parsed into PageArgs in onCreate and onNewIntent and handed to controller.
 */
package painter

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils as PreferenceStore
import app.core.ActivityLauncher
import painter.StatusBarConfig
import app.analytics.events.logAnimationEvent as logPageEvent
import app.analytics.events.logTypedEvent
import app.ui.base.BaseActivity
import app.ui.base.BaseViewFragment
import app.ui.carousel.BrilaTra
import app.ui.common.AppPrefs
import app.mypage.AiDiscoverFragment
import app.ui.main.MinePageFragment
import app.ui.settings.page.SettingsFragment
import app.ui.carousel.SpanHelper
import app.category.viewmodel.UiStateViewModel
import kotlinx.coroutines.launch
import app.cache10.SdkHelper
import app.discover.ui.DiscoverFragment

class MainTabActivity : BaseActivity() {

    /**
     * Created with the activity and used as the create-tab page; it is added to the container the
     * first time showFragment receives it.
     */
    private val controller: DiscoverFragment = DiscoverFragment()
    private var discoverFragment: BaseViewFragment? = null
    private var mineFragment: BaseViewFragment? = null
    private var settingsFragment: Fragment? = null
    /**
     * The fragment that showFragment hides next. It must be set before showFragment is called,
     * because showFragment returns early while it is null.
     */
    private var currentFragment: Fragment? = null
    private var createTab: TextView? = null
    private var viewModel: UiStateViewModel? = null
    private var rightDivider: View? = null
    private var homeTab: View? = null
    private var mineTab: View? = null
    private var leftDivider: View? = null
    private var settingsTab: View? = null
    private var homeIcon: ImageView? = null
    private var mineAnim: AnimatedIconView? = null
    private var mineIcon: ImageView? = null
    private var settingAnim: AnimatedIconView? = null
    private var settingIcon: ImageView? = null
    /**
     * Last value applied by setExpanded. It starts false, so the first setExpanded(true) in
     * onCreate actually runs the animation.
     */
    private var expanded: Boolean = false
    /**
     * Selected tab: 0 home, 1 create, 2 mine, 3 settings. A handler returns early when end already
     * names its own tab, and updateTabs reads it to know which tab to clear.
     */
    private var end: Int = 1
    private var homeAnim: AnimatedIconView? = null

    override fun getLayoutId(): Int = R.layout.activity_main_tabs

    override fun initStatusBar() {
        val config = StatusBarConfig.get(this)
        config.setLightMode(false)
        config.setBackgroundRes(R.color.colorBackground)
        config.setFullScreen(false)
        config.setTintRes(R.color.colorButtonNormal)
        config.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 1001 go to the first fragment in the manager's list; after
        // onCreate that is the fragment added first.
        if (requestCode == 1001) {
            // 将结果传递给 Fragment
            val currentFragment = supportFragmentManager.fragments[0]
            currentFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the manager restores the old fragments. Each is removed with commitNow,
        // so the removal is finished before the new instances below are added.
        if (savedInstanceState != null) {
            // 删除所有 Fragment
            for (fm in supportFragmentManager.fragments) {
                supportFragmentManager.beginTransaction().remove(fm).commitNow()
            }
            supportFragmentManager.fragments.clear()
        }
        // The discover fragment is added and made current first, so the following
        // showFragment(controller) has something to hide. The activity therefore opens on the
        // create page with end = 1.
        discoverFragment = AiDiscoverFragment()
        discoverFragment?.let { fragment ->
            currentFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .show(fragment)
                .commitAllowingStateLoss()
        }
        showFragment(controller)
        controller.refreshCurrentPage()
        end = 1

        // 初始化视图
        this.initViews()
        // Runs after initViews, because setExpanded works on createTab, which stays null until
        // initViews assigns it.
        setExpanded(true)
        // Deep-link arguments are read only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            parsePageArgs(intent?.data)?.let { pageArgs ->
                controller.selectPageLater(pageArgs.type, pageArgs.topicId, pageArgs.styleId)
            }
        }

        val adConfig = BrilaTra.instance.get()
        // isShow is false when the instance returns null.
        val isShow = adConfig != null && adConfig.isFirstShowVip
        // The welcome screen opens only when the A/B policy is loaded and asks for the VIP page
        // first, and the guide flag is still false. A missing flag counts as false.
        if (isShow && !PreferenceStore.getInstance().getBoolean("keyNewUserGuide", false)) {
            this.startActivity(Intent(this, WelcomeActivity::class.java))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles deep links while the activity is alive. URIs that do not match leave the tabs
        // unchanged.
        val pageArgs = parsePageArgs(intent?.data)
        if (pageArgs != null) {
            // A matching deep link switches to the create tab, re-expands it and passes the parsed
            // arguments on.
            if (end != 1) {
                createTab?.isSelected = true
                updateTabs()
                showFragment(controller)
                controller.refreshCurrentPage()
                end = 1
            }
            setExpanded(true)
            controller.selectPageLater(pageArgs.type, pageArgs.topicId, pageArgs.styleId)
        }
    }

    override fun onStart() {
        super.onStart()
        // The three calls run in order inside a coroutine tied to the activity lifecycle. They
        // repeat on every onStart, not only on the first one.
        lifecycleScope.launch {
            SdkHelper.initAds()
            SdkHelper.start()
            ActivityLauncher.launch()
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        val tabContainer = findViewById<LinearLayout>(R.id.tab_container)

        settingsTab = findViewById(R.id.tab_5)
        mineTab = findViewById(R.id.tab_2)
        homeTab = findViewById(R.id.tab_1)
        createTab = findViewById(R.id.create_tab)
        leftDivider = findViewById(R.id.divider_overlay)
        rightDivider = findViewById(R.id.divider_overlay_right)
        homeAnim = findViewById(R.id.home_anim)
        mineAnim = findViewById(R.id.mine_anim)
        settingAnim = findViewById(R.id.setting_anim)
        homeIcon = findViewById(R.id.home_icon)
        mineIcon = findViewById(R.id.mine_icon)
        settingIcon = findViewById(R.id.setting_icon)
        // When logged in, the home and mine tabs lose their weight and wrap their content, and the
        // mine tab, create tab and both dividers are shown. When logged out, the screen starts
        // with home selected and the settings tab visible.
        if (AppPrefs.instance.isLoggedIn) {
            // 配置布局
            val param = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A single params object is shared by both tabs. Weight 0 with wrap content sizes each
            // tab to its own content.
            param.weight = 0f

            homeTab?.layoutParams = param
            mineTab?.layoutParams = param

            mineTab?.visibility = View.VISIBLE
            createTab?.visibility = View.VISIBLE
            leftDivider?.visibility = View.VISIBLE
            rightDivider?.visibility = View.VISIBLE
            this.setupSpeechInput()
            this.setupMineTabAnims()
        } else {
            // end is set to 0 here, so a home tap right after start returns early while a create
            // tap logs the move from DiscoverPage.
            end = 0
            homeAnim?.visibility = View.GONE
            homeTab?.isSelected = true
            settingsTab?.isSelected = false
            settingsTab?.visibility = View.VISIBLE
            settingAnim?.visibility = View.GONE
            homeAnim?.setImageAssetsFolder("lottie/home/images")
            homeAnim?.setAnimation("lottie/home/data.json")
            settingAnim?.setImageAssetsFolder("lottie/setting/images")
            settingAnim?.setAnimation("lottie/setting/data.json")
        }
        // 设置按钮点击
        settingsTab?.let { tab ->
            SpanHelper.instance.setClickHandler(
                tab
            ) {
                // The order matters: updateTabs must run while end still holds the old tab, and
                // end becomes 3 only at the end. SettingsFragment is created on the first tap and
                // reused after that.
                if (3 == end) {
                    return@setClickHandler
                }
                settingsTab?.isSelected = true
                settingAnim?.playAnimation()
                settingIcon?.visibility = View.INVISIBLE
                settingAnim?.visibility = View.VISIBLE
                updateTabs()
                if (settingsFragment == null) {
                    settingsFragment = SettingsFragment.newInstance(false, getString(R.string.settings), "DiscoverPage")
                }
                showFragment(settingsFragment)
                logTypedEvent("Settings", "DiscoverPage")
                end = 3
            }
        }
        // 我的按钮点击
        mineTab?.let { tab ->
            SpanHelper.instance.setClickHandler(
                tab
            ) {
                // Only a tap on an inactive mine tab gets past this check. The page is created
                // once, and the log entry depends on the previous tab: 1 logs from CreatePage, 0
                // from DiscoverPage, and 3 logs nothing.
                if (2 == end) {
                    return@setClickHandler
                }
                mineAnim?.playAnimation()
                mineTab?.isSelected = true
                mineIcon?.visibility = View.INVISIBLE
                mineAnim?.visibility = View.VISIBLE
                updateTabs()
                if (mineFragment == null) {
                    mineFragment = MinePageFragment()
                }
                when (end) {
                    1 -> logTypedEvent(
                        "MyPage", "CreatePage"
                    )

                    0 -> logTypedEvent(
                        "MyPage", "DiscoverPage"
                    )
                }
                showFragment(mineFragment)
                // Leaving the create tab collapses it, then re-enables it and resets its text to
                // the update string, so a later tap takes the switch branch instead of the reload
                // branch.
                setExpanded(false)
                createTab?.isEnabled = true
                createTab?.isSelected = false
                createTab?.text = getString(R.string.update)
                end = 2
            }
        }

        // 首页按钮点击
        homeTab?.let { tab ->
            SpanHelper.instance.setClickHandler(tab) {
                // Mirrors the mine handler. It logs both event kinds when coming from create (1)
                // or mine (2), and nothing when coming from settings (3).
                if (end == 0) {
                    return@setClickHandler
                }
                homeAnim?.playAnimation()
                homeTab?.isSelected = true
                homeIcon?.visibility = View.INVISIBLE
                homeAnim?.visibility = View.VISIBLE
                updateTabs()
                when (end) {
                    1 -> {
                        logPageEvent("DiscoverPage", "CreatePage")
                        logTypedEvent("DiscoverPage", "CreatePage")
                    }

                    2 -> {
                        logPageEvent("DiscoverPage", "MyPage")
                        logTypedEvent(
                            "DiscoverPage", "MyPage"
                        )
                    }
                }
                showFragment(discoverFragment)
                setExpanded(false)
                createTab?.isEnabled = true
                createTab?.isSelected = false
                createTab?.text = getString(R.string.update)

                end = 0
            }
        }
        // 创建按钮点击
        createTab?.let { tab ->
            SpanHelper.instance.setClickHandler(
                tab
            ) {
                // A second tap on an already selected and enabled create tab reloads the page. Any
                // other tap switches to the create tab first.
                if (createTab?.isSelected == true && createTab?.isEnabled == true) {
                    controller.reloadCurrent()
                } else {
                    createTab?.isSelected = true
                    updateTabs()
                    // The page name tells controller which tab the user came from. From settings
                    // (end 3) no name is set.
                    when (end) {
                        0 -> {
                            logTypedEvent(
                                "CreatePage", "DiscoverPage"
                            )
                            controller.setPageName("DiscoverPage")
                        }
                        2 -> {
                            logTypedEvent("CreatePage", "MyPage")
                            controller.setPageName("MyPage")
                        }
                    }
                    // controller is shown and refreshed before end becomes 1 and the tab expands.
                    // Each switch onto the create tab refreshes it, while a repeated tap calls
                    // reloadCurrent instead.
                    showFragment(controller)
                    controller.refreshCurrentPage()
                    end = 1
                    setExpanded(true)
                }
            }
        }
    }

    /**
     * 更新标签状态
     */
    private fun updateTabs() {
        // Clears only the tab that end names. Tabs with animations get their animation hidden and
        // their static icon shown again. For example, going from mine to home: with end = 2, mine
        // is deselected, mineAnim is hidden and mineIcon is shown, and then the handler sets end =
        // 0.
        when (end) {
            0 -> {
                homeTab?.isSelected = false
                homeAnim?.visibility = View.GONE
                homeIcon?.visibility = View.VISIBLE
            }

            1 -> {
                createTab?.isSelected = false
            }

            2 -> {
                mineTab?.isSelected = false
                mineAnim?.visibility = View.GONE
                mineIcon?.visibility = View.VISIBLE
            }

            3 -> {
                settingsTab?.isSelected = false
                settingAnim?.visibility = View.GONE
                settingIcon?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示Fragment
     */
    private fun showFragment(fragment: Fragment?) {
        // 检查是否是同一Fragment
        if (currentFragment == null || fragment == null || currentFragment == fragment) {
            // Does nothing when there is no current fragment, the target is null, or the target is
            // already shown.
            return
        }
        val transaction = supportFragmentManager.beginTransaction()

        // 添加新Fragment（如果未添加）
        if (!fragment.isAdded) {
            // A target is added on first use only. Later calls just toggle hidden and shown, so
            // fragment instances and their state are kept.
            transaction.add(R.id.container, fragment)
        }

        // 隐藏当前Fragment
        if (currentFragment != null) {
            transaction.hide(currentFragment!!)
        }

        // 显示目标Fragment
        transaction.show(fragment)
        // The commit allows state loss, so it does not throw after the state has been saved. It
        // runs asynchronously, but currentFragment is updated right away.
        transaction.commitAllowingStateLoss()
        currentFragment = fragment
    }

    /**
     * 设置语音输入
     */
    private fun setupSpeechInput() {
        // The view model is scoped to the activity. Recognized speech text is passed to
        // controller.applyFilter.
        viewModel = ViewModelProvider(this).get(UiStateViewModel::class.java)
        val speechInputView = findViewById<SpeechInputView>(R.id.speechInput)
        speechInputView?.setSpeechResultCallback { text -> controller.applyFilter(text) }

        // 观察ViewModel状态
        createTab?.also { view ->
            viewModel?.loadingState()?.observe(
                this
            ) { isEnabled: Boolean ->
                view.isEnabled = isEnabled
            }
            // Each emission from these observers, bound to the activity lifecycle, sets the create
            // tab's enabled state and its text.
            viewModel?.textState()?.observe(
                this
            ) { text: String? ->
                view.text = text
            }
            // Any emission stops recognition; the value itself is ignored.
            viewModel?.speechState()?.observe(
                this
            ) { state: Boolean? -> speechInputView?.stopRecognition() }
        }
    }

    /**
     * 设置输入框展开状态
     */
    private fun setExpanded(expanded: Boolean) {
        // Repeated calls with the same state return here, so an animation that is running is not
        // restarted.
        if (this.expanded == expanded) return
        this.expanded = expanded
        createTab?.apply {
            isSelected = expanded
            // The bounds are read from the TextView at call time. For example, with minWidth 100
            // and maxWidth 300, expanding animates the width from 100 to 300 over 300 ms, and
            // collapsing goes from 300 to 100.
            val minWidth = minWidth
            val maxWidth = maxWidth
            val animator = ObjectAnimator.ofInt(
                if (expanded) minWidth else maxWidth,
                if (expanded) maxWidth else minWidth
            )
            // Each frame writes the current value into the layout width and requests a new layout.
            animator.addUpdateListener { animation ->
                val layoutParams = layoutParams
                layoutParams.width = animation.animatedValue as Int
                requestLayout()
            }
            animator.duration = 300
            animator.start()
        }
    }

    /**
     * 初始化首页与我的标签动画
     */
    private fun setupMineTabAnims() {
        // At logged-in start neither home nor mine is selected and both animations stay hidden.
        // The Lottie assets are loaded now, so the first tap can play at once.
        homeTab?.isSelected = false
        mineTab?.isSelected = false
        homeAnim?.visibility = View.GONE
        mineAnim?.visibility = View.GONE
        homeAnim?.setImageAssetsFolder("lottie/home/images")
        homeAnim?.setAnimation("lottie/home/data.json")
        mineAnim?.setImageAssetsFolder("lottie/mine/images")
        mineAnim?.setAnimation("lottie/mine/data.json")
    }

    /**
     * 解析页面参数
     */
    private fun parsePageArgs(uri: Uri?): PageArgs? {
        // Only URIs whose path starts with "/create" are accepted. A query parameter that is absent
        // leaves its field null.
        if (uri != null && uri.path != null && uri.path?.startsWith("/create") ?: false) {
            // For example, "/create?type=a&topicId=7" gives type "a", topicId "7" and styleId
            // null.
            var pageArgs: PageArgs = PageArgs()
            pageArgs.type = uri.getQueryParameter("type")
            pageArgs.topicId = uri.getQueryParameter("topicId")
            pageArgs.styleId = uri.getQueryParameter("styleId")
            return pageArgs
        }
        return null
    }

    /**
     * Holds the three raw query values as nullable strings. They are passed unchanged to
     * selectPageLater.
     */
    class PageArgs {
        var type: String? = null

        // 主题
        var topicId: String? = null

        // 风格
        var styleId: String? = null
    }
}
