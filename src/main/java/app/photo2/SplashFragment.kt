/*
 * Runs the splash screen. It waits for the result from ShareViewModel and then either starts the
 * app directly or first shows a two-stage privacy consent panel. Starting the app runs a logo
 * scale animation and a 0→100 progress animation, and asks ActivityRegistrar for a page. The first
 * page to arrive is registered and recorded, whether it comes from that callback or as DEFAULT
 * when the progress bar hits 100; currentPage makes every later page a no-op. The hand-off is a
 * single true posted to viewModel.loading, held back until animDuration has passed since the
 * progress animation began.
 */
package app.photo2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.NotchUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.corelab.daltarix.Daltarix
import core.common.utils.ext.SingleClickListener
import core.common.utils.ext.dp
import app.ad.dialog.ShareAdHelper
import core.main.analytics.config.SplashConfig
import core.main.analytics.events.logCustomEvent
import core.main.analytics.events.logPageView
import app.analytics.events.logTypedEvent
import core.main.device.notch.NotchState
import app.cache.strings.AppSdk
import core.main.ui.ActivityLauncher
import core.main.ui.ActivityRegistrar
import core.main.ui.ActivityResolver
import core.main.ui.PageRecorder
import app.share.ui.viewmodel.ShareViewModel
import app.core.ui.agreement.AgreementText
import app.startup.StartupManager
import base.ad.container.AdContainer
import base.cache.strings.Engine
import base.cache.strings.table.FlatTableFive
import base.device.check.DeviceStrings

class SplashFragment : Fragment() {

    private var viewCache = mutableMapOf<Int, View>()
    /**
     * Once set, this stays non-null for the fragment's life, so onPageSelected handles exactly one
     * page.
     */
    private var currentPage: ActivityRegistrar.Page? = null
    private var loadingDone = AtomicBoolean(false)
    private var animatorSet: AnimatorSet? = null
    private var progressAnimator: ValueAnimator? = null
    /**
     * Wall-clock milliseconds taken when the progress animation is built. If it is still 0 when a
     * page arrives, elapsed is huge and the next step runs at once.
     */
    private var loadStartTime: Long = 0L
    private var viewModel: ShareViewModel? = null

    // Views
    private var container: ViewGroup? = null
    private var progressBar: ProgressBar? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var logoView: View? = null

    // Config
    private val onPageChanged: (ActivityRegistrar.Page) -> Unit = ::onPageSelected
    /**
     * One value drives the logo animation, the progress animation and the minimum wait. It
     * defaults to 1500 ms and is replaced by SplashConfig.loadingDuration() when the user agrees
     * to the privacy terms.
     */
    private var animDuration: Long = 1500L

    /**
     * For example, with loadStartTime 1000, a page arriving at 1600 and animDuration 1500, elapsed
     * is 600, so showNextStep is posted 900 ms later.
     */
    private fun onPageSelected(page: ActivityRegistrar.Page) {
        if (currentPage != null) {
            return
        }
        currentPage = page
        val ctx = requireContext()
        ActivityRegistrar.register(ctx, page)

        PageRecorder.record(page)

        // Let the loading animation run for at least animDuration before moving on
        val elapsed = System.currentTimeMillis() - loadStartTime
        if (elapsed < animDuration) {
            container?.postDelayed({ showNextStep() }, animDuration - elapsed)
        } else {
            showNextStep()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558442, parent, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the logo animator set is cancelled here; the progress animator is cancelled
        // earlier, in onDestroyView.
        animatorSet?.cancel()
    }

    override fun onDestroyView() {
        ActivityRegistrar.unregister(onPageChanged)
        // Cancelling stops the update listener, so it cannot fire the DEFAULT page fallback after
        // the view is gone.
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so it lasts across view recreation within the
        // same fragment instance.
        viewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        val rootView = view.findViewById<FrameLayout>(2131363497)
        container = view.findViewById(R.id.main_loading_root)
        val contentView = view.findViewById<ViewGroup>(2131363024)
        progressBar = view.findViewById(R.id.main_loading_progress)
        logoView = view.findViewById(R.id.main_loading_logo)

        // The result observer is attached before checkAppInstalled runs, so the result it triggers
        // reaches onButtonAction.
        observeViewModel(view)
        logPageView("SplashPage", "SplashPage")
    }

    /**
     * Must run before ActivityRegistrar.query in startApp, because it sets loadStartTime, which
     * onPageSelected measures against.
     */
    fun startLoading() {
        resetProgress()
        startLogoAnimation()
        fadeIn(titleView, 0f, 1f, 1500L)
        fadeIn(subtitleView, 0f, 1f, 1500L)
        logPageView("LoadingPage", "SplashPage")
    }

    // Action 1 starts the app directly, action 2 asks for privacy consent first
    private fun onButtonAction(view: View, action: Int) {
        if (action == 1) {
            startApp()
        } else if (action == 2) {
            showPrivacy(view)
        }
    }

    fun startApp() {
        val bundle = Bundle().apply {
            putString("name_s", "daltarix")
            try {
                // Anything thrown while building the result string is swallowed, so the request
                // below still goes out carrying only name_s.
                putString("result_code_s", "${Daltarix.d()},${Daltarix.v()}")
            } catch (ignored: Throwable) {
                // 忽略
            }
        }
        Engine.request("PsSdk", 67244405, bundle)

        DeviceStrings.checkDevice()

        activity?.let {
            ActivityLauncher.launch(it)
            StartupManager.prepare(it)
            FlatTableFive.confirm()
            // Posting defers the notch check to a later pass of the UI thread's message queue.
            container?.post {
                applyNotchState(it)
            }
        }

        startLoading()

        ActivityRegistrar.query(Engine.context(), onPageChanged)
        AdContainer.setReady(true)
        // The delayed report is launched after the registrar query and after AdContainer is marked
        // ready.
        startDelayedLoad()

        ActivityResolver.prepare()
        ShareAdHelper.clear(null)
    }

    /**
     * Scales the logo from 1.0 to 1.1 on both axes once, over animDuration, without reversing.
     */
    fun startLogoAnimation() {
        val scaleX = ObjectAnimator.ofFloat(logoView, View.SCALE_X, 1.0f, 1.1f)
        val scaleY = ObjectAnimator.ofFloat(logoView, View.SCALE_Y, 1.0f, 1.1f)
        animatorSet = AnimatorSet().apply {
            duration = animDuration
            playTogether(scaleX, scaleY)
            start()
        }
    }

    /**
     * Drives the bar from 0 to 100 over animDuration. On the frame that reaches 100 it marks
     * loading done and, if no page has arrived yet, supplies DEFAULT. Because elapsed then roughly
     * equals animDuration, onPageSelected moves on almost immediately.
     */
    fun resetProgress() {
        progressBar?.max = 100
        progressBar?.progress = 0
        progressBar?.visibility = View.VISIBLE
        val animator = ValueAnimator.ofInt(0, 100).apply {
            duration = animDuration
            loadStartTime = System.currentTimeMillis()
            addUpdateListener {
                progressBar?.progress = it.animatedValue as Int
                if ((it.animatedValue as Int) >= 100) {
                    loadingDone.set(true)
                    if (currentPage == null) {
                        onPageChanged(ActivityRegistrar.Page.DEFAULT)
                    }
                }
            }
        }
        progressAnimator = animator
        animator.start()
    }

    /**
     * Only affects animations and waits started after the call; both agree buttons call it before
     * startApp.
     */
    fun setAnimDuration(duration: Long) {
        animDuration = duration
    }

    fun getAnimDuration(): Long {
        return animDuration
    }

    // Views that are already visible are left as they are
    fun fadeIn(view: View?, startAlpha: Float, endAlpha: Float, duration: Long) {
        if (view != null && view.visibility == View.VISIBLE) {
            return
        }
        view?.visibility = View.VISIBLE
        val anim = AlphaAnimation(startAlpha, endAlpha).apply {
            this.duration = duration
        }
        view?.startAnimation(anim)
    }

    /**
     * The loading flag makes the hand-off a one-time signal: if it is already true, nothing is
     * posted again.
     */
    fun showNextStep() {
        if(viewModel?.loading?.value == true) return
        viewModel?.loading?.postValue(true)
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    fun observeViewModel(view: View) {
        viewModel?.result?.observe(viewLifecycleOwner, Observer<Int> {
            onButtonAction(view, it)
        })
        activity?.let {
            viewModel?.checkAppInstalled(it)
        }
    }

    /**
     * The coroutine runs on lifecycleScope and sleeps 1 s first; the readiness check and
     * AppSdk.report then run on the IO dispatcher. Exceptions are printed and otherwise dropped.
     */
    fun startDelayedLoad() {
        lifecycleScope.launch {
            try {
                delay(1000)
                withContext(Dispatchers.IO) {
                    if (ActivityRegistrar.isReady(Engine.getContext())) {
                        AppSdk.report()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The first consent panel is shown with both agreement texts. Decline finishes the activity.
     * The extra text view switches to the second panel. Each agree button confirms consent,
     * applies the configured duration, starts the app and hides its own panel.
     */
    fun showPrivacy(view: View) {
        FlatTableFive.track()
        val firstText = view.findViewById<TextView>(R.id.main_terms_agreement)
        val secondText = view.findViewById<TextView>(R.id.main_privacy_agreement)
        val firstPrivacy = view.findViewById<View>(R.id.main_initial_privacy)!!
        val secondPrivacy = view.findViewById<View>(R.id.main_second_privacy)!!
        val refuseBtn = view.findViewById<TextView>(R.id.main_decline_btn)!!
        val agreeBtn = view.findViewById<TextView>(R.id.main_enable_btn)!!
        firstPrivacy.visibility = View.VISIBLE
        logTypedEvent("PrivacyShow", "SplashPage", "First")

        context?.let {
            AgreementText.instance.showAgreement(it, firstText, 1)
            AgreementText.instance.showAgreement(it, secondText, 2)
        }

        refuseBtn.setOnClickListener {
            onRefuseClicked(it)
        }

        view.findViewById<TextView>(2131363694)!!.setOnClickListener {
            showSecondPrivacy(firstPrivacy, secondPrivacy, it)
        }

        val enableBtn = view.findViewById<TextView>(R.id.main_permit_btn)!!
        // A pill-shaped background in privacy_button_color with a 50 dp corner radius; agreeBtn
        // gets an identical one below.
        val enableDrawable = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(ContextCompat.getColor(enableBtn.context, R.color.privacy_button_color)))
            cornerRadius = dp(50f)
        }

        enableBtn.background = enableDrawable
        enableBtn.setOnClickListener(object : SingleClickListener() {
            // This path is reached from the second panel, after the first was declined, so it logs
            // step Second.
            override fun onSingleClick(view: View) {
                FlatTableFive.confirm()
                setAnimDuration(SplashConfig.loadingDuration())
                startApp()
                secondPrivacy.visibility = View.GONE
                logCustomEvent("PrivacyAgree", "SplashPage", step = "Second")
            }
        })

        val agreeDrawable = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(ContextCompat.getColor(agreeBtn.context, R.color.privacy_button_color)))
            cornerRadius = dp(50f)
        }
        agreeBtn.background = agreeDrawable
        agreeBtn.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                FlatTableFive.confirm()
                setAnimDuration(SplashConfig.loadingDuration())
                startApp()
                firstPrivacy.visibility = View.GONE
                logCustomEvent("PrivacyAgree", "SplashPage", step = "First")
            }
        })
    }

    /**
     * Declining closes the hosting activity; the event is logged as a second-step refusal.
     */
    private fun onRefuseClicked(view: View) {
        FlatTableFive.refresh()
        activity?.finish()
        logCustomEvent("PrivacyRefuse", "SplashPage", step = "Second")
    }

    companion object {
        /**
         * Records on NotchState whether the activity's screen has a notch, as reported by
         * NotchUtils.
         */
        private fun applyNotchState(activity: FragmentActivity) {
            val hasNotch = NotchUtils.hasNotchScreen(activity)
            NotchState.update(hasNotch)
        }

        /**
         * Runs when the first panel is declined through the extra text view. It swaps the visible
         * panel and logs both the second panel's display and the first-step refusal.
         */
        private fun showSecondPrivacy(firstPrivacy: View, secondPrivacy: View, view: View) {
            FlatTableFive.refresh()
            firstPrivacy.visibility = View.GONE
            secondPrivacy.visibility = View.VISIBLE
            logTypedEvent("PrivacyShow", "SplashPage", "Second")
            logCustomEvent("PrivacyRefuse", "SplashPage", step = "First")
        }
    }
}
