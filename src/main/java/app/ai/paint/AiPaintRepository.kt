package app.ai.paint

import app.ad.bean.UnlockQuota
import app.ai.bean.ImageParams
import app.ai.bean.PlaceholderItem
import app.ai.net.api.PageResult
import app.core.bean.Work
import app.net.api.ApiException
import com.ai.data.AiHistoryRecord
import com.app.network.ApiClient
import okhttp3.HttpUrl
import org.json.JSONObject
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

    /** Server code of a creation task that is still running. */
    const val CODE_IN_PROGRESS = 411

    /** A started creation task: the id to ask [createImage] about. */
    class CreateTask(val id: String)

    /** One generated picture. */
    class AiResultBean(val id: String, val url: String, val width: Int, val height: Int)

    /** What [createImage] answers once the task has finished. */
    class AiResult(val items: List<AiResultBean>)

    /** The prompt as it is sent: trimmed, with each run of white space made one space. */
    @JvmStatic
    fun formatPrompt(prompt: String): String = prompt.trim().replace(Regex("\\s+"), " ")

    /**
     * GET ai/create: starts a creation task from the prompt, the image settings, the picked
     * template item and the VIP tag, answering {"data":{"id":".."}}. Failures throw ApiException
     * with the server code, or -998 for a transport error.
     */
    @JvmStatic
    @Throws(ApiException::class)
    fun parseChangeImagesFrom(
        params: ImageParams,
        prompt: String,
        item: PlaceholderItem?,
        promptFormat: String,
        index: Int,
        vipTag: String
    ): CreateTask {
        val data = call(
            "ai/create",
            mapOf(
                "prompt" to prompt,
                "promptFormat" to promptFormat,
                "ratio" to params.ratio,
                "style" to params.style,
                "engine" to params.engine,
                "guidingForce" to params.guidingForce,
                "referenceDrawing" to params.referenceDrawing,
                "templateId" to item?.wallpaperId,
                "index" to index.toString(),
                "vip" to vipTag
            )
        )
        val id = data.optString("id")
        if (id.isEmpty()) throw ApiException(-1, "no task id")
        return CreateTask(id)
    }

    /**
     * GET ai/result for a task, answering {"data":{"items":[{"id","url","width","height"}]}};
     * code 411 while the task is still running. Failures throw ApiException.
     */
    @JvmStatic
    @Throws(ApiException::class)
    fun createImage(id: String): AiResult {
        val array = call("ai/result", mapOf("id" to id)).optJSONArray("items")
        val items = ArrayList<AiResultBean>()
        if (array != null) {
            for (i in 0 until array.length()) {
                val o = array.optJSONObject(i) ?: continue
                items.add(AiResultBean(o.optString("id"), o.optString("url"), o.optInt("width"), o.optInt("height")))
            }
        }
        return AiResult(items)
    }

    /**
     * GET ai/changeImages/check: confirms the user's work [id] with the login token, answering
     * {"data":{"success":true|false}}. Failures throw ApiException.
     */
    @JvmStatic
    @Throws(ApiException::class)
    fun checkChangeImages(id: Int, token: String): Boolean =
        call("ai/changeImages/check", mapOf("id" to id.toString(), "token" to token)).optBoolean("success")

    /**
     * GET ai/result/save: keeps the user's result [recordId] with the login token, answering
     * {"data":{"success":true|false}}. Failures throw ApiException.
     */
    @JvmStatic
    @Throws(ApiException::class)
    fun saveResult(recordId: Int, token: String): Boolean =
        call("ai/result/save", mapOf("id" to recordId.toString(), "token" to token)).optBoolean("success")

    /**
     * GET ai/history: page [page] (from 1) of [size] AI records of the user, answering
     * {"data":{"list":[{"type","result","prompt","styleId"}]}}. Failures throw ApiException.
     */
    @JvmStatic
    @Throws(ApiException::class)
    fun fetchHistory(page: Int, size: Int, userId: String): List<AiHistoryRecord> {
        val array = call("ai/history", mapOf("page" to page.toString(), "size" to size.toString(), "userId" to userId))
            .optJSONArray("list")
        val records = ArrayList<AiHistoryRecord>()
        if (array != null) {
            for (i in 0 until array.length()) {
                val o = array.optJSONObject(i) ?: continue
                val style = if (o.has("styleId")) AiHistoryRecord.Style(o.optInt("styleId")) else null
                records.add(AiHistoryRecord(o.optInt("type"), o.optString("result"), o.optString("prompt"), style))
            }
        }
        return records
    }

    /**
     * GET ai/works: page [page] of [size] works of the user, answering
     * {"data":{"list":[{"id","type","status","url"}],"total","isEnd","nextPageNum"}}. Failures throw ApiException.
     */
    @JvmStatic
    @Throws(ApiException::class)
    fun fetchWorks(page: Long, size: Int, userId: String): PageResult<Work> {
        val data = call("ai/works", mapOf("page" to page.toString(), "size" to size.toString(), "userId" to userId))
        val array = data.optJSONArray("list")
        val works = ArrayList<Work>()
        if (array != null) {
            for (i in 0 until array.length()) {
                val o = array.optJSONObject(i) ?: continue
                works.add(Work(o.optString("id"), o.optInt("type"), o.optInt("status"), o.optString("url")))
            }
        }
        return PageResult(works, data.optInt("total"), data.optBoolean("isEnd", true), data.optLong("nextPageNum"))
    }

    /** GETs path with query; a server code other than 0 throws ApiException(code, msg), a transport error -998. */
    private fun call(path: String, query: Map<String, String?>): JSONObject {
        val json = try {
            ApiClient.getJsonAnyCode(ApiClient.url(path, query))
        } catch (e: IOException) {
            throw ApiException(-998, e.message)
        }
        val code = json.optInt("code", 0)
        if (code != 0) throw ApiException(code, json.optString("msg"))
        return json.optJSONObject("data") ?: JSONObject()
    }
}
