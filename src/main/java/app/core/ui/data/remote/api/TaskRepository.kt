/*
 * Fetches one page of wallpapers on the IO dispatcher and returns the outcome as a FetchState
 * instead of throwing. fetch builds the URL from the configured base and posts the page and size
 * as JSON through the shared OkHttp client. parse keeps only the entries that have a non-empty url
 * string.
 */
package app.core.ui.data.remote.api

import app.cache.strings.AppSdk
import app.camera.ui.data.repository.model.PictureWallpaper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Loads pages of wallpapers from the app's server. The server address is the setting
 * [BASE_URL_KEY]; without it every fetch fails. The list is asked for with POST
 * `wallpaper/getWallpaperList` and a JSON body `{"page": n, "pageSize": size}`; the answer's
 * `data.wallpaperList[].url` are the pictures.
 */
class TaskRepository private constructor(private val client: OkHttpClient) {

    suspend fun fetch(page: Int, limit: Int): FetchState = withContext(Dispatchers.IO) {
        // A missing setting becomes an empty string, which toHttpUrlOrNull rejects, so the fetch
        // ends in Failed before any request is made.
        val base = AppSdk.getStringOrDefault(BASE_URL_KEY, "")?.trim().orEmpty()
        // The path segments are appended after the base's own path, so a base whose path is /api/
        // gives /api/wallpaper/getWallpaperList.
        val url = base.toHttpUrlOrNull()?.newBuilder()?.addPathSegments(LIST_PATH)?.build()
            ?: return@withContext FetchState.Failed("no server address set")
        val payload = JsonObject().apply {
            addProperty("page", page)
            addProperty("pageSize", limit)
        }
        val request = Request.Builder()
            .url(url)
            .post(payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // A non-2xx status returns Failed with the code, such as "HTTP 500", and use
                    // still closes the response on this path.
                    return@withContext FetchState.Failed("HTTP ${response.code}")
                }
                val body = response.body?.string().orEmpty()
                FetchState.Success(parse(body))
            }
        } catch (e: Exception) {
            // Network errors and malformed JSON, which parseString throws on, end here. The
            // message falls back to the exception's class name.
            FetchState.Failed(e.message ?: e.javaClass.simpleName)
        }
    }

    private fun parse(body: String): List<PictureWallpaper> {
        val root = JsonParser.parseString(body)
        if (!root.isJsonObject) return emptyList()
        val data = root.asJsonObject.get("data")
        if (data == null || !data.isJsonObject) return emptyList()
        val list = data.asJsonObject.get("wallpaperList")
        if (list == null || !list.isJsonArray) return emptyList()
        // Entries that are not objects or lack a non-empty url are dropped, so
        // [{"url":"a"},{},{"url":""}] yields one wallpaper.
        return list.asJsonArray.mapNotNull { item ->
            val url = if (item.isJsonObject) item.asJsonObject.get("url") else null
            if (url != null && url.isJsonPrimitive && url.asString.isNotEmpty()) PictureWallpaper(url.asString) else null
        }
    }

    companion object {
        /** Setting that holds the server's base address, e.g. read from the remote config. */
        const val BASE_URL_KEY = "wallpaper_api_base_url"
        private const val LIST_PATH = "wallpaper/getWallpaperList"

        /**
         * Created on first use; every caller shares one client with a 15 s connect timeout and a
         * 20 s read timeout.
         */
        val instance: TaskRepository by lazy {
            TaskRepository(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build()
            )
        }
    }
}
