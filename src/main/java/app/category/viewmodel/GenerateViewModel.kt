package app.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.login.VipStatusManager
import app.ai.bean.ImageParams
import app.ai.bean.PlaceholderItem
import app.ai.bean.TextBundle
import app.config.loader.CreateConfigLoader
import app.category.config.GenerateConfig
import app.net.api.ApiException
import app.ai.paint.AiPaintRepository
import app.ai.paint.AiPaintRepository.AiResultBean
import app.category.util.events.logTypedEvent
import app.widget.holder.config.RemoteSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Drives one image-generation job: a job id is stored in prompt, then a polling loop asks the
 * repository for its result once per second until a result or error clears the id.
 */
class GenerateViewModel : ViewModel() {
    /**
     * Id of the job being polled; setting it to null makes every running pollPrompt loop return at
     * its next iteration.
     */
    private var prompt: String? = null
    /**
     * Ensures only one createImage call is in flight even when startGeneration and submitPrompt
     * each start a polling loop; claimed in pollPrompt under synchronized(this) and released in
     * generateImage's finally.
     */
    @Volatile
    private var isRunning = false
    var textBundle: TextBundle? = null
    private val wordsLiveData = MutableLiveData<ArrayList<CharSequence>>()
    internal val resultLiveData = MutableLiveData<AiResultBean>()
    internal val errorLiveData = MutableLiveData<ApiException?>()
    /**
     * Wait before the first poll after a new job is created, read once from RemoteSettings when
     * the view model is built.
     */
    var retryDelay: Long = RemoteSettings.getRetryDelay()

    override fun onCleared() {
        super.onCleared()
        prompt = null
    }

    fun startGeneration(
        mParams: ImageParams,
        mPrompt: String,
        placeholderItem: PlaceholderItem?,
        index: Int,
        config: GenerateConfig,
        isVideo: Boolean
    ) {
        // Runs on the IO dispatcher because the repository calls here and in generateImage are
        // made directly, not as suspend calls.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val vipStatus = VipStatusManager.getVipTag()
                val promptFormat = AiPaintRepository.formatPrompt(mPrompt)
                val bean = AiPaintRepository.parseChangeImagesFrom(
                    mParams,
                    mPrompt,
                    placeholderItem,
                    promptFormat,
                    index,
                    vipStatus
                )
                // The created job's id becomes the polling key before the first poll.
                prompt = bean.id
                delay(retryDelay)
                pollPrompt()

            } catch (e: ApiException) {
                // A failure while creating the job leaves nothing to poll, so the id is cleared
                // before the error is posted.
                prompt = null
                errorLiveData.postValue(e)
            }
        }
    }

     /**
      * Resumes polling an existing job id, skipping job creation and retryDelay.
      */
     fun submitPrompt(id: String) {
        prompt = id
        viewModelScope.launch(Dispatchers.IO) {
            pollPrompt()
        }
    }

    /**
     * Returns the LiveData at once; the shuffled tips arrive about 500 ms later.
     */
    fun loadWords(): MutableLiveData<ArrayList<CharSequence>> {
        viewModelScope.launch {
            delay(500)
            val wordList = CreateConfigLoader.instance.getTips()
            Collections.shuffle(wordList)
            wordsLiveData.postValue(wordList)
        }
        return wordsLiveData
    }

    private suspend fun pollPrompt() {
        while (true) {
            val prompt = this.prompt ?: return
            // Atomic check-and-set: if another loop holds isRunning, this round skips the request
            // and only waits. For example, with two loops on one id, only one of them calls
            // createImage at a time.
            val claimed = synchronized(this) {
                if (!isRunning) { isRunning = true; true } else false
            }
            if (claimed && prompt != null) {
                generateImage(prompt)
            }
            delay(1000)
        }
    }

   private fun generateImage(id: String) {
        try {
            isRunning = true
            val aiResult = AiPaintRepository.createImage(id)
            // A non-empty result ends the job with its first item; an empty one ends it with an
            // error of code -1.
            if (aiResult.items.isNotEmpty()) {
                logTypedEvent(
                name = "CreateResult",
                title = textBundle?.titleText,
                actionName = textBundle?.actionText,
                description = textBundle?.subText,
                paymentType = if (VipStatusManager.isVip()) "Paid" else "Trial",
                status = "Succeed"
            )
                resultLiveData.postValue(aiResult.items[0])
                prompt = null
            } else {
                logTypedEvent(
                    name = "CreateResult",
                    title = textBundle?.titleText,
                    actionName = textBundle?.actionText,
                    description = textBundle?.subText,
                    paymentType = if (VipStatusManager.isVip()) "Paid" else "Trial",
                    status = "ai result 0"
                )
                prompt = null
                errorLiveData.postValue(ApiException(-1, ""))
            }
        } catch (e: ApiException) {
            // 411 is not reported; the prompt is kept so polling continues
            if (e.code != 411) {
                // Any code other than 411 clears the id, so the loop stops after its next
                // one-second delay.
                prompt = null
                errorLiveData.postValue(e)
                logTypedEvent(
                    name = "CreateResult",
                    title = textBundle?.titleText,
                    actionName = textBundle?.actionText,
                    description = textBundle?.subText,
                    paymentType = if (VipStatusManager.isVip()) "Paid" else "Trial",
                    status = "${e.code}:${e.message}"
                )
            }
        } finally {
            // Releases the claim on every exit path so the next poll iteration can claim it again.
            isRunning = false
        }
    }

}
