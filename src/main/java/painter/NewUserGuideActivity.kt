/*
 * Runs a three-step onboarding screen. The root menu from the ApiService config fills a two-column
 * grid, and tapping a card types its text into the description, shows a loading animation and,
 * after a short delay, loads the card's picture with Glide. A successful load advances stepIndex,
 * swaps the grid to the tapped node's children and updates the progress bar and step label. A
 * failed load rolls the description back and shows a toast. After the third successful load, or on
 * Skip, finishGuide stores the guide flag and closes the screen, and the last loaded bitmap is
 * kept so each new load starts from a blurred copy of it.
 */
package painter

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.adapter.StepAdapter
import app.ui.base.BaseActivity
import app.config.loader.AbPlanConfig
import app.core.data.ApiService
import app.core.ext.ViewHelper
import app.ai.bean.MenuNode
import painter.R.id as IdRes
import app.core.router.page.ActivityLauncher
import app.analytics.events.logAnimationEvent
import app.core.stats.event.logClickEvent
import app.analytics.events.logAnimationEvent as logStepEvent
import app.ad.dialog.ErrorUtils as DensityUtil
import app.ad.dialog.ErrorUtils as DisplayUtil
import app.core.util.AdContainer
import app.ad.dialog.ToastUtil
import app.storage.local.prefs.AppPrefs
import app.system.statusbar.StatusBarHelper

class NewUserGuideActivity : BaseActivity() {
    /**
     * URL of the most recently loaded picture, passed to the launched page in finishGuide. It
     * stays null if no picture has loaded yet.
     */
    private var pageSource: String? = null
    /**
     * Last bitmap Glide delivered. showPictureResult blurs it into blurredBitmap, which becomes
     * the placeholder for the next load. It is null before the first success, so the first tap
     * uses bg_img_placeholder instead.
     */
    private var sourceBitmap: Bitmap? = null
    private var blurredBitmap: Bitmap? = null
    private var adapter: StepAdapter? = null
    /**
     * Current step, starting at 1. Only updateStep increments it, and it never passes 3 because at
     * 3 updateStep finishes the guide instead.
     */
    private var stepIndex = 1
    /**
     * Guards finishGuide so Skip and the delayed automatic finish can't both launch the next page.
     */
    private var isFinishingGuide = false


    override fun getLayoutId(): Int {
        return R.layout.activity_new_user_guide
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        logAnimationEvent("NewUserPage", "SplashPage")
    }

    /**
     * Formats label_step with the current stepIndex, so it must be called again after the
     * increment in updateStep.
     */
    private fun stepText() = resources.getString(R.string.label_step, stepIndex)

    private fun setupViews() {
        val config = ApiService.instance.getConfig()
        findViewById<TextView>(IdRes.tv_title)?.text = config?.title
        ViewHelper.styled(
            findViewById<TextView>(IdRes.tv_step),
            stepText(), 0, 1, com.bytedance.sdk.openadsdk.R.color.white
        )
        // The adapter, the first-step log and the guide animation only exist when the config has
        // children. With a null config or null children the grid stays empty and no item click
        // listener is attached below.
        adapter = config?.children?.let {
            logStepShown(stepIndex)
            startGuideAnimation()
            StepAdapter(it)
        }
        findViewById<RecyclerView>(IdRes.rv_content)?.apply {
            layoutManager = GridLayoutManager(this@NewUserGuideActivity, 2)
            adapter = this@NewUserGuideActivity.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the left column gets a gap on its right side.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        // Example: positions 0, 2 and 4 get 8dp on the right, while 1 and 3 get 0.
                        outRect.right = DensityUtil.dp2px(this@NewUserGuideActivity, 8f)
                    } else {
                        outRect.right = DensityUtil.dp2px(this@NewUserGuideActivity, 0f)
                    }
                }
            })

        }
        // Logging here still sees the old step, because stepIndex only advances once the picture
        // arrives.
        adapter?.setOnItemClick { item: MenuNode, position: Int ->
            findViewById<AnimatedIconView>(IdRes.lottie_guide)?.cancelAnimation()
            findViewById<AnimatedIconView>(IdRes.lottie_guide)?.visibility = View.GONE
            logStepItemClick(item, position)
            updateDescription(item)
            showPictureResult(item)
        }
        // Skip goes through finishGuide like the automatic finish, so the stored flag and the A/B
        // launch rule apply to both.
        ViewHelper.throttleClick(findViewById<TextView>(IdRes.tv_skip)) {
            logClickEvent("Skip", "SplashPage")
            finishGuide()
        }
    }

    override fun initStatusBar() {
        val statusBar = StatusBarHelper.with(this)
        statusBar.darkIcon(false)
        statusBar.apply()
    }

    // Back navigation is disabled while the guide is shown.
    override fun onBackPressed() {

    }

    /**
     * Called only from a successful load. Example: at step 1 the progress bar goes to 2, the title
     * becomes the tapped item's title and the grid shows its children. At step 3 nothing changes
     * and the guide closes after 3 seconds.
     */
    private fun updateStep(item: MenuNode) {
        if (stepIndex != 3) {
            findViewById<TextView>(IdRes.tv_title)?.text = item.title
            item.children?.let { adapter?.setData(it) }
            findViewById<ProgressBar>(IdRes.pb_step)?.setProgress(++stepIndex)
            findViewById<TextView>(IdRes.tv_step)?.let {
                ViewHelper.styled(it, stepText(), 0, 1, com.bytedance.sdk.openadsdk.R.color.white)
            }
            logStepShown(stepIndex)
        } else {
            findViewById<TextView>(IdRes.tv_step)?.postDelayed({
                finishGuide()
            }, 3000)
        }

    }


    /**
     * Values outside 1 to 3 log nothing.
     */
    private fun logStepShown(itemIndex: Int) {
        when (itemIndex) {
            1 -> logStepEvent("FirstStep", "SplashPage")
            2 -> logStepEvent("SecondStep", "SplashPage")
            3 -> logStepEvent("ThirdStep", "SplashPage")
        }
    }


    /**
     * Positions are sent one-based, and each step reports the item name under a different
     * parameter.
     */
    private fun logStepItemClick(item: MenuNode, position: Int) {
        when (stepIndex) {
            1 -> logClickEvent(
                "FirstStep",
                "SplashPage",
                itemName = item.name,
                itemPos = (position + 1).toString()
            )

            2 -> logClickEvent(
                "SecondStep",
                "SplashPage",
                filterLevel1 = item.name,
                itemPos = (position + 1).toString()
            )

            3 -> logClickEvent(
                "ThirdStep",
                "SplashPage",
                effectLevel1 = item.name,
                itemPos = (position + 1).toString()
            )
        }
    }

    /**
     * At step 1 the text replaces what is shown. Later steps append it after a full-width comma,
     * so existing "Cat" plus content "Sky" ends as "Cat，Sky".
     */
    private fun updateDescription(item: MenuNode) {
        val tvOldLight = if (stepIndex == 1) "" else findViewById<TextView>(IdRes.tv_desc_content)?.text
        val text = if (stepIndex == 1) {
            item.content.toString()
        } else {
            "，" + item.content
        }
        findViewById<TextView>(IdRes.tv_desc_content)?.setTextColor(resources.getColor(com.bytedance.sdk.openadsdk.R.color.white))
        val textChildArray = text.toCharArray()
        val containerText = StringBuilder(tvOldLight)
        // Types the description out one character at a time.
        GlobalScope.launch {
            // Runs on a background coroutine and posts each partial string to the main thread, 80
            // ms apart, so four added characters take about 320 ms.
            textChildArray.forEach { c ->
                containerText.append(c)
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(IdRes.tv_desc_content)?.text = containerText
                }
                delay(80)
            }
        }
    }

    /**
     * Rolls updateDescription back after a failed load by keeping only the text before the first
     * full-width comma, so "Cat，Sky" becomes "Cat". With no comma it restores the default
     * description and its color.
     */
    private fun resetDescription() {
        val tvText = findViewById<TextView>(IdRes.tv_desc_content)?.text
        val index = tvText?.indexOf("，") ?: -1
        if (index == -1) {
            findViewById<TextView>(IdRes.tv_desc_content)?.text = resources.getString(R.string.tv_guide_desc_1)
            findViewById<TextView>(IdRes.tv_desc_content)?.setTextColor(resources.getColor(R.color.text_scope_size))

        } else {
            findViewById<TextView>(IdRes.tv_desc_content)?.text = tvText?.subSequence(0, index)
        }
    }

    /**
     * Blurs the previous result with radius 25 to show while loading, then waits 2 seconds before
     * requesting the new picture.
     */
    private fun showPictureResult(item: MenuNode) {
        sourceBitmap?.let {
            blurredBitmap = AdContainer.blur(this, it, 25, false)
            findViewById<ImageView>(IdRes.picture_result)?.setImageBitmap(blurredBitmap)
        }
        startLoadingAnimation()
        findViewById<ImageView>(IdRes.picture_result)?.postDelayed({ loadPicture(item) }, 2000)
    }

    private fun loadPicture(item: MenuNode) {
        // The delayed call can run after the activity is closing, and Glide.with rejects a
        // destroyed activity.
        if (!(isFinishing || isDestroyed)) {
            Glide.with(this)
                .asBitmap()
                .load(item.iconUrl)
                .transform(
                    CenterCrop(),
                    RoundedCorners(DisplayUtil.dp2px(this, 12f))
                )
                .transition(BitmapTransitionOptions().crossFade(1000))
                .placeholder(
                    if (blurredBitmap == null) resources.getDrawable(R.drawable.bg_img_placeholder)
                    else BitmapDrawable(blurredBitmap)
                )
                .listener(object : RequestListener<Bitmap> {
                    // Returning true tells Glide the failure is handled, so no error drawable is
                    // set. The adapter is stopped and the loading view and description are put
                    // back to how they were before the tap.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        adapter?.stopAll()
                        hideLoadingAnimation()
                        resetDescription()
                        ToastUtil.showCenterToastById(this@NewUserGuideActivity, 2131886517)
                        return true
                    }

                    // Returning false lets Glide still set the bitmap on the view with the 1000 ms
                    // crossfade from the placeholder. The result is saved before updateStep so the
                    // next tap can blur it.
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        pageSource = item.iconUrl
                        sourceBitmap = resource
                        hideLoadingAnimation()
                        updateStep(item)
                        return false
                    }
                })
                .into(findViewById<ImageView>(IdRes.picture_result)!!)

        }

    }

    private fun finishGuide() {
        if (isFinishingGuide) return
        isFinishingGuide = true
        // The guide flag is stored whatever the A/B config decides. The activity always finishes,
        // but the next page is launched only when the plan asks for the VIP page first.
        AppPrefs.instance.putBoolean(key = "keyNewUserGuide", value = true)

        val abConfig = AbPlanConfig.instance.getValue()
        if (abConfig?.isFirstShowVip == true) {
            ActivityLauncher.launch(
                context = this,
                pageName = "NewUserPage",
                destroyActivity = true,
                pageSource = pageSource
            )
        }
        finish()
    }

    private fun startGuideAnimation() {
        // Plays the guide hint from the new_user_guide assets. The item click handler cancels and
        // hides it.
        findViewById<AnimatedIconView>(IdRes.lottie_guide)?.apply {
            repeatCount = -1
            repeatMode = 1
            setImageAssetsFolder("lottie/new_user_guide/images")
            setAnimation("lottie/new_user_guide/data.json")
            play()
        }
    }


    private fun startLoadingAnimation() {
        // Made visible here because hideLoadingAnimation sets it to GONE after each load.
        findViewById<AnimatedIconView>(IdRes.lottie_loading)?.apply {
            visibility = View.VISIBLE
            repeatCount = -1
            repeatMode = 1
            setImageAssetsFolder("lottie/guide_picture_loading/images")
            setAnimation("lottie/guide_picture_loading/data.json")
            play()
        }
    }

    private fun hideLoadingAnimation() {
        // Shrinks the view from full size to zero in both axes around its own center over 400 ms,
        // since pivot type 1 is relative to the view itself.
        val unLoadingAnim = ScaleAnimation(1f, 0f, 1f, 0f, 1, 0.5f, 1, 0.5f)
        unLoadingAnim.duration = 400
        findViewById<AnimatedIconView>(IdRes.lottie_loading)?.setAnimation(unLoadingAnim)
        unLoadingAnim.start()
        findViewById<AnimatedIconView>(IdRes.lottie_loading)?.visibility = View.GONE
    }


}
