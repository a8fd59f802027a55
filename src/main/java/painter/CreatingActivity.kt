package painter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.account.login.VipStatusManager
import app.ad.dialog.ToastUtil
import app.ai.bean.ImageParams
import app.category.config.GenerateConfig
import app.category.viewmodel.GenerateViewModel
import app.core.bean.Work
import app.ui.base.BaseActivity

/**
 * The screen shown while a picture is being created. The page that started the creation stays
 * visible behind the progress as [screenshot]; the prompt is shown under the progress. Pages open
 * it with [start]. The creation runs through [GenerateViewModel]; its picture opens the AI result
 * page (WorksPreviewActivity with the one work), an error shows the app's message and closes.
 */
class CreatingActivity : BaseActivity() {

    var type: Int = TYPE_TEXT
        private set

    /** Generation settings (engine, ratio, guidance ...) of this creation. */
    var config: ImageParams? = null
        private set

    /** Extra parameters of the starting page (where it came from, its style). */
    var params: ImageParams? = null
        private set

    var prompt: String = ""
        private set

    override fun getLayoutId(): Int = R.layout.activity_creating

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_TEXT)
        config = intent.getSerializableExtra(EXTRA_CONFIG) as? ImageParams
        params = intent.getSerializableExtra(EXTRA_PARAMS) as? ImageParams
        prompt = intent.getStringExtra(EXTRA_PROMPT) ?: ""
        // The screenshot is owned by the starting page, which clears it when it is destroyed.
        screenshot?.let { findViewById<ImageView>(R.id.creating_background_image)?.setImageBitmap(it) }
        findViewById<TextView>(R.id.creating_prompt_text)?.text = prompt
        findViewById<View>(R.id.creating_close_button)?.setOnClickListener { finish() }
        val model = ViewModelProvider(this).get(GenerateViewModel::class.java)
        model.resultLiveData.observe(this) { item -> showResult(Work(item.id, 0, 1, item.url)) }
        model.errorLiveData.observe(this) { e ->
            val network = e?.code == -992 || e?.code == -998
            ToastUtil.showToastById(this, if (network) R.string.no_network else R.string.default_error)
            finish()
        }
        // The view model outlives a restart of the screen, and so does its running creation.
        if (savedInstanceState == null) {
            model.startGeneration(config ?: ImageParams(), prompt, null, 0, GenerateConfig(), false)
        }
    }

    private fun showResult(work: Work) {
        val source = CreateViewModel().also {
            it.tag = "CreateFinishPage"
            it.setUserId(VipStatusManager.getUserId())
            it.setSource(params?.pictureCorrelation)
            it.setMode(if (VipStatusManager.isVip()) "Paid" else "Trial")
        }
        WorksPreviewActivity.startActivity(this, 0L, 0, true, true, arrayListOf(work), source)
        finish()
    }

    companion object {
        /** Created from the text page. */
        const val TYPE_TEXT = 0

        /** Created from the emoji page. */
        const val TYPE_EMOJI = 1

        private const val EXTRA_TYPE = "intentKeyCreateType"
        private const val EXTRA_CONFIG = "intentKeyCreateConfig"
        private const val EXTRA_PARAMS = "intentKeyCreateParams"
        private const val EXTRA_PROMPT = "intentKeyCreatePrompt"

        /** Screenshot of the page that started the creation; that page sets it and clears it. */
        @JvmStatic
        var screenshot: Bitmap? = null

        /** Opens the screen for one creation of [type] with the settings [config] and [prompt]. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, type: Int, config: ImageParams?, prompt: String, params: ImageParams? = null) {
            val intent = Intent(context, CreatingActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_CONFIG, config)
            intent.putExtra(EXTRA_PARAMS, params)
            intent.putExtra(EXTRA_PROMPT, prompt)
            context.startActivity(intent)
        }
    }
}
