package app.ai.paint

import app.ai.bean.PlaceholderItem
import app.feed.bean.CardInfo
import app.net.api.PicturePage
import com.ai.config.ActivityLauncher
import com.app.network.ApiClient
import org.json.JSONObject
import java.io.IOException

/**
 * Back-end reads of the discover page: the create-page banners and the paged pictures of a tag.
 * Blocking calls; run them off the main thread. Failures throw IOException.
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
}
