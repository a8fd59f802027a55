/*
 * An activity receives a list of works and a selected index through its launch intent. Tapping
 * save sends the selected work's id, with the login token, to AiPaintRepository.checkChangeImages
 * on the IO dispatcher. On a true result, the work is removed from the list, an AIWorkDeleteEvent
 * carrying the shortened list is posted to the default EventBus, and the activity finishes. An
 * ApiException shows a centered toast instead. The companion's startActivity writes the same two
 * extra keys that onCreate reads.
 */
package painter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.login.VipStatusManager
import app.ad.dialog.ToastUtil
import app.core.bean.AiWork
import app.ai.paint.AiPaintRepository
import app.core.ui.BaseActivity
import app.model.AIWorkDeleteEvent
import app.net.api.ApiException
import app.ui.carousel.SpanHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class WorkListActivity2 : BaseActivity() {

    /**
     * Stays -1 when no index was passed, and the success branch then skips removal and finishing.
     */
    private var currentPosition = -1
    private var works: MutableList<AiWork?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPosition = intent.getIntExtra("currentPosition", -1)
        val serializableExtra = intent.getSerializableExtra("works")
        // Any extra that is not a MutableList leaves works null.
        works = if (serializableExtra is MutableList<*>) {
            serializableExtra as MutableList<AiWork?>?
        } else {
            null
        }

        initViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_list2
    }

    private fun submit() {
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // Stays false when there is no login token, so no repository call is made and
                    // nothing is removed.
                    var success = false
                    val token = VipStatusManager.loginToken
                    if (token != null) {
                        var id = -1
                        val work = works?.get(currentPosition)
                        val workId = work?.id
                        if (workId != null) {
                            // A missing or non-numeric id becomes -1, for example "42" gives 42
                            // and "abc" gives -1, and the call still goes out with that value.
                            id = workId.toIntOrNull() ?: -1
                        }
                        success = AiPaintRepository.checkChangeImages(id, token)
                    }
                    success
                }
                // On success drop the current work and notify listeners of the updated list
                if (result && -1 != currentPosition) {
                    works?.removeAt(currentPosition)
                    EventBus.getDefault().post(AIWorkDeleteEvent(null, works, false))
                    finish()
                }
            } catch (e: ApiException){
                ToastUtil.showCenterToast(this@WorkListActivity2, getString(
                    R.string.negative_prompt_changed))
            }

        }
    }

    private fun initViews() {
        SpanHelper.instance.setClickHandler(findViewById<View?>(R.id.btn_save)) { submit() }
    }

    companion object {
        fun startActivity(context: Activity, works: MutableList<AiWork?>?, position: Int) {
            val intent = Intent(context, WorkListActivity2::class.java)
            intent.putExtra("currentPosition", position)
            // Casting to Serializable puts the whole list in one extra under "works", which
            // onCreate reads back.
            intent.putExtra("works", works as Serializable?)
            context.startActivity(intent)
        }
    }
}
