package com.app.network

import app.ai.bean.TagItem
import org.json.JSONArray
import java.io.IOException

/** Tag list of the discover page, read from the back-end "tags" endpoint. */
object TagApi {

    class TagResponse(val data: List<TagItem>)

    /**
     * GET tags?category=N, answering {"code":0,"data":[{"id":1,"name":"..","count":0}]}. Entries
     * without a name are skipped. Blocking; throws IOException on network or server failure.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getTags(category: Int): TagResponse {
        val json = ApiClient.getJson(ApiClient.url("tags", mapOf("category" to category.toString())))
        val array = json.optJSONArray("data") ?: JSONArray()
        val tags = ArrayList<TagItem>(array.length())
        for (i in 0 until array.length()) {
            val o = array.optJSONObject(i) ?: continue
            val name = o.optString("name")
            if (name.isEmpty()) continue
            tags.add(TagItem(o.optInt("id", -1), name, o.optInt("count", 0), false))
        }
        return TagResponse(tags)
    }
}
