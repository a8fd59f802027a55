/*
 * Shows a horizontal list of three picture ratios and keeps the chosen one as a ratio string. When
 * the page is shown with at least six history entries, it checks login and ads before opening the
 * creating screen. Login is checked only when emoji creation is enabled remotely, and the ad step
 * is for non-VIP users only. The launch joins every history text into one prompt, stores a
 * screenshot in a static field on `CreatingActivity`, and passes an image config with the current
 * ratio. A one-time guide toast is shown on resume, and the screenshot is cleared when the
 * fragment is destroyed.
 */
package app.discover.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.PictureRatio
import app.model.CreatePictureScaleItemEntity
import app.category.viewmodel.HistoryViewModel
import app.ui.model.MultiTypeAdapter
import app.ui.adapter.AiResultFragment as ScaleItemBinder
import app.account.login.VipStatusManager
import com.app.analytics.events.logEvent
import app.widget.holder.config.RemoteSettings
import app.ad.dialog.ShareAdHelper
import app.ad.dialog.ToastUtil
import app.widget.holder.AppContextHolder
import com.blankj.utilcode.util.ImageUtils
import app.launch.ActivityLauncher
import common.data.prefs.store.AppPrefs
import app.config.loader.EmojiEngineConfig
import app.ai.bean.ImageParams
import com.prompt.store.PromptTagStore
import painter.CreatingActivity
import painter.ThirdLoginActivity

class CreatePictureFragment : AiResultFragment() {

    /**
     * Passed on as `pictureCorrelation` and as the analytics event value. It stays null unless the
     * caller sets it.
     */
    var pictureName: String? = null

    private val adapter = MultiTypeAdapter().apply {
        register(CreatePictureScaleItemEntity::class.java, ScaleItemBinder(::onScaleItemSelected))
    }
    /**
     * Holds the very instance stored in `adapter.items`, because `onScaleItemSelected` compares
     * items by identity.
     */
    private var selectedScale: CreatePictureScaleItemEntity? = null
    /**
     * Starts as the vertical value, which matches the item that `buildScaleItems` marks as
     * selected.
     */
    private var ratioValue: String = PictureRatio.VERTICAL.value.toString()

    override fun onFirstShow() {
        showDefaultTip()
    }

    private fun showDefaultTip() {
        showTip(getString(R.string.create_picture_fragment_3))
        setLoadingVisible(true)
    }

    /**
     * Loading is turned on every time the page is shown, but creation starts only from the sixth
     * entry. With 5 history items nothing starts; with 6 or more, `checkAndStartCreate` runs.
     */
    override fun onPageShown() {
        val activity = activity ?: return
        val vm = ViewModelProvider(activity).get(HistoryViewModel::class.java)
        // The count comes from the companion-level `history`, not from the `vm` instance obtained
        // above.
        val length = HistoryViewModel.history.size
        vm.setLoading(true)
        if (length >= 6) {
            checkAndStartCreate()
        }
    }

    override fun onView(savedInstanceState: Bundle?) {
        super.onView(savedInstanceState)
        // The layout must be set before `setupRecyclerView`, which looks up the list view inside
        // it.
        setContentLayout(R.layout.layout_create_picture)
        setupRecyclerView()
        loadScaleItems()
        showDefaultTip()
    }

    private fun loadScaleItems() {
        buildScaleItems()
    }

    private fun buildScaleItems() {
        val items = ArrayList<CreatePictureScaleItemEntity>()
        items.add(CreatePictureScaleItemEntity(PictureRatio.VERTICAL, getString(R.string.app_short_video), true))
        items.add(CreatePictureScaleItemEntity(PictureRatio.SQUARE, getString(R.string.wallpaper_only), false))
        items.add(CreatePictureScaleItemEntity(PictureRatio.LANDSCAPE, getString(R.string.template_fragment_23), false))
        // Clearing before adding keeps repeated calls from duplicating the three entries.
        adapter.items.clear()
        adapter.items.addAll(items)
        selectedScale = items[0]
    }

    private fun onScaleItemSelected(item: CreatePictureScaleItemEntity) {
        val previous = selectedScale
        // Tapping the item that is already selected does nothing. Otherwise the selection flag
        // moves from the old item to the new one and the whole list is redrawn.
        if (previous === item) return
        previous?.isSelected = false
        item.isSelected = true
        selectedScale = item
        adapter.notifyDataSetChanged()
        // Example: picking the square item sets `ratioValue` to `PictureRatio.SQUARE.value` as a
        // string. The vertical value is used only when the scale or its value is null.
        ratioValue = selectedScale?.scale?.value?.toString() ?: PictureRatio.VERTICAL.value.toString()
    }

    private fun checkAndStartCreate() {
        val activity = activity ?: return
        // This order matters. Users who are not logged in are sent to login while emoji creation
        // asks for it, before any ad logic runs.
        if (RemoteSettings.isEmojiEnabled() && !VipStatusManager.isLoggedIn()) {
            ThirdLoginActivity.startActivity(activity, "StartCreate", "EmojiCreate")
            return
        }
        if (!VipStatusManager.isVipUser()) {
            // With no ad ready yet, a callback is registered and the method returns. When the
            // callback fires, it first checks the activity is still alive. It then shows an error
            // toast if there is still no ad, or reruns the whole check, login step included.
            if (ShareAdHelper.adContainer == null) {
                // Retry once the ad has been loaded
                ShareAdHelper.setLoginCallback {
                    if (activity.isDestroyed || activity.isFinishing) return@setLoginCallback
                    if (ShareAdHelper.adContainer == null) {
                        ToastUtil.showCenterToastById(activity, R.string.default_error)
                    } else {
                        checkAndStartCreate()
                    }
                }
                return
            } else {
                val adContainer = ShareAdHelper.adContainer
                // When `showAd` returns true, navigation is left to the ad callbacks. Reward,
                // close and failure go to the start screen, and `onVip` opens login. When it
                // returns false, the code falls through to start directly.
                if (adContainer != null && ShareAdHelper.showAd(
                        activity,
                        "CreateStart",
                        adContainer,
                        onReward = { navigateToStart() },
                        onVip = { launchLogin(activity) },
                        onClose = { navigateToStart() },
                        onFail = { navigateToStart() }
                    )
                ) return
            }
        }
        // Reached by VIP users and whenever `showAd` returns false.
        navigateToStart()
    }

    private fun navigateToStart() {
        val activity = activity ?: return
        var inputParts = ""
        // History texts are joined on the IO dispatcher. Work then resumes on the main thread to
        // take the screenshot and start the activity.
        MainScope().launch {
            // Joins the texts of all history items into the prompt
            withContext(Dispatchers.IO) {
                // Texts are joined with no separator, so items "a" and "b" give the prompt "ab".
                // An empty history gives "".
                for (item in HistoryViewModel.history) {
                    inputParts += item.text
                }
            }
            CreatingActivity.screenshot = activity.window?.decorView?.let { ImageUtils.view2Bitmap(it) }
            // The fragment's activity is read again after the suspension, so nothing launches if
            // the fragment was detached meanwhile.
            this@CreatePictureFragment.activity?.let {
                // The built-in defaults apply only when the engine config holds no value.
                val itemConfig = EmojiEngineConfig.getInstance().value
                    ?: ImageParams(
                        null,
                        getRatioValue(),
                        null,
                        "7.5",
                        "acgn_diffusion",
                        "false",
                        "false",
                        "70",
                        null,
                        null
                    )
                // The ratio is always overwritten with the current selection, whether the config
                // came from the emoji engine config or from the built-in default.
                itemConfig.ratio = getRatioValue()
                // A second `ImageParams` carries only `pictureName` and the style label, apart
                // from the generation config.
                val params = ImageParams().apply {
                    pictureCorrelation = pictureName
                    style = "EmojiCreate"
                }
                CreatingActivity.start(
                    it,
                    1,
                    itemConfig,
                    prompt = inputParts,
                    params = params
                )
            }
        }
        // This runs right away, before the coroutine finishes, because `launch` does not wait.
        logEvent("CreateStart", pictureName, type = "EmojiCreate")
    }

    private fun launchLogin(activity: FragmentActivity) {
        // Starts login with request code 1001 and passes the three boolean flags as they are.
        ActivityLauncher.launchForResult(activity, "StartCreate", "EmojiCreate", 1001, true, false, false)
    }

    private fun setupRecyclerView() {
        // This runs before the context check, so the store is initialized even when the fragment
        // has no context.
        PromptTagStore.init(AppContextHolder.getContext())
        val context = context ?: return
        val recyclerView = findViewById<RecyclerView>(R.id.create_picture_recycler_view_list)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    fun getRatioValue(): String = ratioValue

    /**
     * Each resume schedules the guide toast again until the preference flag is set.
     */
    override fun onResume() {
        super.onResume()
        scheduleGuildToast()
    }

    private fun scheduleGuildToast() {
        // The toast is posted one second later on the main looper. The flag is set only inside
        // `showGuildToast`, after the toast is shown.
        if (!AppPrefs.getInstance().getBoolean("toastKeyEmojiGuild")) {
            Handler(Looper.getMainLooper()).postDelayed({
                showGuildToast(this)
            }, 1000L)
        }
    }

    companion object {
        fun newInstance(): CreatePictureFragment = CreatePictureFragment()

        private fun showGuildToast(fragment: CreatePictureFragment) {
            // If the fragment has lost its context by then, it returns without setting the flag,
            // so the toast is tried again on the next resume.
            val context = fragment.context ?: return
            Toast(context).apply {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.toast_layout, null, false)
                view?.setBackgroundResource(R.drawable.default_bg)
                // The text color is set only when the inflated root view is itself a `TextView`.
                if (view is TextView) {
                    val textView = view as? TextView
                    textView?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary2))
                }
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
            AppPrefs.getInstance().putBoolean("toastKeyEmojiGuild", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the screenshot stored in navigateToStart.
        CreatingActivity.screenshot = null
    }
}
