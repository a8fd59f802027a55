package com.app.network

import com.app.config.AppConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Blocking GET calls to the app's own back-end; the host comes from [AppConfig]. Call off the main
 * thread.
 */
object ApiClient {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .build()
    }

    /** Builds host + path with the given query; throws IOException when no host is set. */
    @Throws(IOException::class)
    fun url(path: String, query: Map<String, String?> = emptyMap()): HttpUrl {
        val host = AppConfig.getInstance().apiHost ?: throw IOException("API host is not configured")
        val base = host.toHttpUrlOrNull() ?: throw IOException("Bad API host: $host")
        val builder = base.newBuilder().addPathSegments(path.trimStart('/'))
        for ((k, v) in query) {
            if (v != null) builder.addQueryParameter(k, v)
        }
        return builder.build()
    }

    /**
     * GETs the url and returns the body's JSON object. A non-2xx status or a "code" other than 0
     * throws IOException.
     */
    @Throws(IOException::class)
    fun getJson(url: HttpUrl): JSONObject {
        val request = Request.Builder().url(url).get().build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val text = response.body?.string() ?: throw IOException("Empty body for $url")
            val json = try {
                JSONObject(text)
            } catch (e: Exception) {
                throw IOException("Bad JSON for $url", e)
            }
            val code = json.optInt("code", 0)
            if (code != 0) throw IOException("Server code $code: ${json.optString("msg")}")
            return json
        }
    }

    /**
     * GETs the url and returns the body's JSON object whatever its "code" says, for callers that
     * act on the server code themselves. A non-2xx status or a body that is not JSON throws
     * IOException.
     */
    @Throws(IOException::class)
    fun getJsonAnyCode(url: HttpUrl): JSONObject {
        val request = Request.Builder().url(url).get().build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val text = response.body?.string() ?: throw IOException("Empty body for $url")
            return try {
                JSONObject(text)
            } catch (e: Exception) {
                throw IOException("Bad JSON for $url", e)
            }
        }
    }
}
