/*
 * Shows a preview of a shared result. It reads a ShareInfoEntity from the fragment arguments and
 * loads the result image into a rounded frame over a phone-case background. It then switches the
 * footer among three layouts chosen by an integer display type. The type starts at 0, is set to 1
 * when the user is not logged in, and is later replaced by sticky UpdateSharePreviewModelMsg
 * events. The EventBus registration made in onViewCreated is undone in onDestroyView, so events
 * are handled only while a view exists.
 */
package app.mypage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.R
import app.ui.base.BaseViewFragment
import app.feed.util.app.DimensionUtils
import app.account.login.VipStatusManager
import app.model.ShareInfoEntity
import app.model.UpdateSharePreviewModelMsg
import app.ad.dialog.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable

class ShareDetailFragment : BaseViewFragment() {

    /**
     * Layout mode: 0 shows the author line, 1 shows time and date with the action footer, and 2
     * shows time and date with the menu footer. Any other value leaves the views unchanged.
     */
    private var displayType = 0
    private var shareInfo: ShareInfoEntity? = null

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        inflateRootView(R.layout.layout_share_detail)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before registering, because a sticky event delivered during registration
        // can take the type 0 branch, which reads the author from shareInfo.
        shareInfo = this.arguments?.getSerializable("intentKeyShareInfo") as? ShareInfoEntity
        // Registering delivers the last posted sticky message at once. When logged out, its type
        // is overridden by the lines below.
        EventBus.getDefault().register(this)
        loadImage()
        if (!VipStatusManager.isLoggedIn()) {
            displayType = 1
        }
        updateLayout(displayType)
    }

    @Subscribe(sticky = true)
    fun updateView(msg: UpdateSharePreviewModelMsg) {
        // The new mode is kept in displayType and applied straight away.
        displayType = msg.previewModel
        updateLayout(msg.previewModel)
    }

    fun loadImage() {
        shareInfo?.let { s ->
            val url = s.createResult?.resultUrl
            if (url != null) {
                requireView().findViewById<AppCompatImageView>(R.id.imageView)?.let {
                    Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .transform(CenterCrop(), RoundedCorners(DimensionUtils.dpToPxInt(it.context, 13f)))
                        .into(it)
                }
                // Background is set only when an image URL exists, falling back to R.mipmap.bg
                // when phoneCover is unset (0).
                var res = R.mipmap.bg//背景
                shareInfo?.phoneCover?.takeIf { it != 0 }?.let {
                    res = it
                }
                requireView().findViewById<AppCompatImageView>(R.id.phone_case)?.background = ContextCompat.getDrawable(requireView().context, res)
            }
        }
    }

    fun updateLayout(type: Int) {
        // Exits when the fragment is not attached. Each later view lookup uses view?, so a missing
        // view or id just skips that step.
        if (this.context == null) {
            return
        }
        when (type) {
            0 -> {
                // An author of "xy" shows "@ xy". A null or empty author clears the text but still
                // leaves the view visible.
                val text = if (!shareInfo?.author.isNullOrEmpty()) "@ " + shareInfo?.author else ""
                view?.findViewById<AppCompatTextView>(R.id.author)?.let {
                    it.text = text
                }
                view?.findViewById<AppCompatTextView>(R.id.author)?.visibility = View.VISIBLE
                view?.findViewById<AppCompatImageView>(R.id.foot_menu)?.visibility = View.GONE
                view?.findViewById<AppCompatTextView>(R.id.time)?.visibility = View.GONE
                view?.findViewById<AppCompatTextView>(R.id.date)?.visibility = View.GONE
                view?.findViewById<AppCompatImageView>(R.id.foot_action)?.visibility = View.GONE
            }
            1 -> {
                // The float setter on a TextView uses sp units, so mode 1 shows 32sp and mode 2
                // shows 30sp.
                updateTimeDate(32f)
                view?.findViewById<AppCompatImageView>(R.id.foot_action)?.visibility = View.VISIBLE
                view?.findViewById<AppCompatImageView>(R.id.foot_menu)?.visibility = View.GONE
                view?.findViewById<AppCompatTextView>(R.id.author)?.visibility = View.GONE
            }
            2 -> {
                updateTimeDate(30f)
                view?.findViewById<AppCompatImageView>(R.id.foot_menu)?.visibility = View.VISIBLE
                view?.findViewById<AppCompatImageView>(R.id.foot_action)?.visibility = View.GONE
                view?.findViewById<AppCompatTextView>(R.id.author)?.visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTimeDate(dp: Float) {
        // The text is set only when this runs, so it stays fixed until the layout is redrawn.
        view?.findViewById<AppCompatTextView>(R.id.time)?.text = DateFormatter.INSTANCE.format("HH:mm")
        view?.findViewById<AppCompatTextView>(R.id.time)?.textSize = dp
        // The date reads as the weekday name, two spaces, then month/day.
        view?.findViewById<AppCompatTextView>(R.id.date)?.text = DateFormatter.INSTANCE.weekdayName + "  " + DateFormatter.INSTANCE.format("MM/dd")
        view?.findViewById<AppCompatTextView>(R.id.time)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatTextView>(R.id.date)?.visibility = View.VISIBLE
    }

    companion object {


        fun newInstance(shareInfo: ShareInfoEntity?): Fragment {
            val fragment = ShareDetailFragment()
            val args = Bundle()
            // Same key as onViewCreated reads; a null shareInfo is stored as null.
            args.putSerializable("intentKeyShareInfo", shareInfo as Serializable?)
            fragment.arguments = args
            return fragment
        }
    }
}
