package app.ai.paint

import app.R
import app.ai.bean.PageState
import app.ai.bean.PlaceholderItem
import app.cache.strings.AppSdk
import app.location.wifi.NetworkFacade
import app.net.api.ApiException
import app.net.api.request.PageResult
import app.storage.util.FileUtils
import app.feed.bean.CardInfo
import app.net.api.PicturePage
import com.ai.config.ActivityLauncher
import com.app.network.ApiClient
import org.json.JSONObject
import java.io.IOException

/**
 * Back-end reads of the discover page: the create-page banners and the paged pictures of a tag,
 * and the classify pages. Blocking calls; run them off the main thread. Failures throw IOException
 * (fetchPage: ApiException).
 */
object TagRepository {

    /**
     * GET create/banners, answering {"data":{"banners":[..],"items":[..],"action":{..}}}. The header
     * part goes to [ActivityLauncher]; the banners come back ordered by sortIndex.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun loadTags(refresh: Boolean): ArrayList<CardInfo> {
        val json = ApiClient.getJson(
            ApiClient.url("create/banners", mapOf("refresh" to if (refresh) "1" else "0"))
        )
        val data = json.optJSONObject("data") ?: JSONObject()
        ActivityLauncher.instance.update(data)
        val array = data.optJSONArray("banners")
        val banners = ArrayList<CardInfo>()
        if (array != null) {
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { banners.add(CardInfo(it)) }
            }
        }
        banners.sortBy { it.sortIndex }
        return banners
    }

    /**
     * GET pictures for one tag from cursor, answering
     * {"data":{"list":[..],"nextCursor":N,"isEnd":false}}. reset asks the server for a fresh order.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun fetchPictures(cursor: Long, pageSize: Int, categoryId: Int, isReset: Boolean): PicturePage {
        val json = ApiClient.getJson(
            ApiClient.url(
                "pictures",
                mapOf(
                    "categoryId" to categoryId.toString(),
                    "cursor" to cursor.toString(),
                    "size" to pageSize.toString(),
                    "reset" to if (isReset) "1" else "0"
                )
            )
        )
        val data = json.optJSONObject("data") ?: JSONObject()
        val array = data.optJSONArray("list")
        val items = ArrayList<PlaceholderItem>()
        if (array != null) {
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { items.add(PlaceholderItem(it, 0, "")) }
            }
        }
        // Without an explicit flag, an empty page counts as the end.
        val isEnd = data.optBoolean("isEnd", items.isEmpty())
        return PicturePage(items, data.optLong("nextCursor", cursor + items.size), isEnd)
    }

    /**
     * GET v1/wallpaper/list for one classify, answering {"data":{"classifyList":[..]}}, as one
     * PageState per classify. The first page (startFrom 0) is also written to
     * tag_new_cache_file_<classifyId>.json, the file the live wallpaper reads. Failures throw
     * ApiException: -992 without network, -998 for any other transport or server error.
     */
    @JvmStatic
    @Throws(ApiException::class)
    fun fetchPage(classifyId: Int, startFrom: Int, pageSize: Int): PageResult<PageState> {
        val context = AppSdk.getContext()
        if (!NetworkFacade.isNetworkAvailable(context)) {
            throw ApiException(-992, context.getString(R.string.no_network))
        }
        val json = try {
            ApiClient.getJson(
                ApiClient.url(
                    "v1/wallpaper/list",
                    mapOf(
                        "classifyId" to classifyId.toString(),
                        "startFrom" to startFrom.toString(),
                        "num" to pageSize.toString()
                    )
                )
            )
        } catch (e: IOException) {
            throw ApiException(-998, e.message)
        }
        val data = json.optJSONObject("data") ?: JSONObject()
        if (startFrom == 0 && (data.optJSONArray("classifyList")?.length() ?: 0) > 0) {
            FileUtils.writeFile(context, data.toString(), "tag_new_cache_file_$classifyId.json")
        }
        return parse(data)
    }

    /**
     * Makes one PageState per "classifyList" entry (id, title, summary) holding its "wallpaperVos"
     * as items. Total is the classify count; paging fields come from the same object.
     */
    @JvmStatic
    fun parse(json: JSONObject): PageResult<PageState> {
        val array = json.optJSONArray("classifyList")
        val pages = ArrayList<PageState>()
        if (array != null) {
            for (i in 0 until array.length()) {
                val entry = array.optJSONObject(i) ?: continue
                val page = PageState()
                page.id = entry.optInt("classifyId")
                page.title = entry.optString("classifyName")
                page.summary = entry.optString("describe")
                val wallpapers = entry.optJSONArray("wallpaperVos")
                if (wallpapers != null) {
                    for (j in 0 until wallpapers.length()) {
                        wallpapers.optJSONObject(j)?.let {
                            page.placeholders.add(PlaceholderItem(it, page.id, page.title))
                        }
                    }
                }
                pages.add(page)
            }
        }
        val result = PageResult<PageState>()
        result.parse(pages, json)
        result.total = pages.size
        return result
    }
}
