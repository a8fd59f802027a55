package app.ai.paint

import app.ad.bean.UnlockQuota
import com.app.network.ApiClient
import okhttp3.HttpUrl
import java.io.IOException

/**
 * Back-end reads of the AI paint feature. Blocking calls; run them off the main thread. Failures
 * throw IOException.
 */
object AiPaintRepository {

    /**
     * GETs the unlock allowance at url, answering {"data":{"total":N,"used":M}}; null when the
     * answer carries no data object.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseChangeImagesFrom(url: HttpUrl): UnlockQuota? {
        val data = ApiClient.getJson(url).optJSONObject("data") ?: return null
        return UnlockQuota.from(data)
    }
}
