package app.ui.aidetail

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.account.login.VipStatusManager
import app.ad.dialog.ShareAdHelper
import app.ai.paint.AiPaintRepository
import app.core.bean.Work
import app.model.CreateResult
import app.lanrotra.render.WallpaperSetter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import core.common.stats.tracker.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import painter.CreateViewModel
import painter.WorksPreviewActivity
import java.io.Serializable

/**
 * The AI result page of one work: its picture (recordId, the picture's address) and its actions.
 * The text under the picture loads it again (AiResultFragment8_1); once the ad step lets the user
 * on (AiResultFragment9, the page's next button), navigateNext saves the result for the signed-in user.
 */
open class AiResultFragment : Fragment() {

    /** The address of the result picture, or null when the page was given none. */
    var recordId: String? = null

    /** The answer of the last save: null until one has ended. */
    var saved: Boolean? = null
        private set

    /** The running save, cancelled with the view. */
    private var saveTask: AnalyticsTracker? = null

    private var imageView: ImageView? = null

    /** Where the page was opened from; the finish page is told its params. */
    val resolver: CreateViewModel? get() = arguments?.getSerializable(KEY_SOURCE) as? CreateViewModel

    /** The work's id on the server, as text. */
    fun getRecordIdValue(): String? = (arguments?.getSerializable(KEY_WORK) as? Work)?.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordId = arguments?.getString(KEY_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val image = ImageView(context).also { imageView = it }
        val reload = TextView(context)
        reload.setOnClickListener { AiResultFragment8_1(this).invoke(it as TextView) }
        val next = TextView(context).apply { id = R.id.ai_result_next; setText(R.string.ai_result_next) }
        next.setOnClickListener { AiResultFragment9(requireActivity(), this).invoke() }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(image)
            addView(reload)
            addView(next)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetView()
        // The next step waits for a loaded ad (AiResultFragment9).
        ShareAdHelper.preload(context)
    }

    /** Loads the result picture again. */
    fun resetView() {
        val image = imageView ?: return
        viewLifecycleOwner.lifecycleScope.launch { loadShareImage(image) }
    }

    /** The next step after the ad: saves the result; [saved] then holds the answer. */
    fun navigateNext() {
        saveTask = viewLifecycleOwner.lifecycleScope.launch {
            saved = withContext(Dispatchers.IO) { runCatching { checkAiResult() }.getOrDefault(false) }
        }
    }

    /** Share of the works preview: the work's picture, for a VIP with the multiple-picture mode. */
    fun showShareDialog() {
        val work = arguments?.getSerializable(KEY_WORK) as? Work
        val result = CreateResult(work?.type, null, null, work?.url ?: recordId, null)
        (activity as? WorksPreviewActivity)?.showShareDialog(result, VipStatusManager.isVip(), true)
    }

    override fun onDestroyView() {
        saveTask?.let(AiResultFragment7)
        imageView = null
        super.onDestroyView()
    }

    suspend fun checkAiResult(): Boolean {
        val token = VipStatusManager.getToken()
        return if (token != null) {
            // A missing or non-numeric record id is passed on as -1.
            val recordId = getRecordIdValue()?.toIntOrNull() ?: -1
            AiPaintRepository.saveResult(recordId, token)
        } else {
            false
        }
    }

    internal suspend fun loadShareImage(view: View) {
        Glide.with(view.context)
            .asBitmap()
            .load(recordId ?: "")
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : SimpleTarget<Bitmap>() {
                // Failed loads never reach this, so nothing happens on failure.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    (view as? ImageView)?.setImageBitmap(WallpaperSetter().centerCropBitmap(view.context, resource))
                }
            })
    }

    companion object {
        private const val KEY_FROM_AI = "isFromAIKey"
        private const val KEY_WORK = "work"
        private const val KEY_SOURCE = "form_source"
        private const val KEY_URL = "url"

        /** The page of work; url is its picture's address, source where the page was opened from. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(isFromAI: Boolean, work: Work?, source: Serializable?, url: String? = null): AiResultFragment {
            val fragment = AiResultFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(KEY_FROM_AI, isFromAI)
                putSerializable(KEY_WORK, work)
                putSerializable(KEY_SOURCE, source)
                putString(KEY_URL, url)
            }
            return fragment
        }
    }
}
