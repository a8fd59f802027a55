/*
 * Builds a Retrofit client for one POST endpoint that fetches a wallpaper list, plus the helpers
 * that shape its traffic. fillPayload writes app, permission, device and screen details into a
 * JsonSink as nested JSON objects. On requests whose method matches the decoded name,
 * BodyInterceptor signs the JSON text into a query parameter, replaces the body with a
 * length-prefixed raw-deflate copy, and inflates the reply. compress and inflate both use deflate
 * without a zlib header, so the two directions share that framing. The logger is a network
 * interceptor, so it sees the compressed bytes rather than the JSON.
 */
package app.wallpaper.api

import app.base.info.AdResult
import app.base.info.PermissionItem
import app.cache.strings.AppSdk
import app.device.check.DateFormatter
import app.device.check.DeviceIdCompat
import app.device.check.DeviceInfo
import app.camera.ui.StringDecoder
import app.json.wallpaper.BufferedLogger
import app.json.wallpaper.HashUtil
import app.json.wallpaper.JsonSink
import app.json.wallpaper.JsonWrapper
import app.json.wallpaper.Stringable
import app.stream.count.CountingInputStream
import android.os.Build
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

interface WallpaperApi {

    /**
     * The body and result are raw, so the interceptor works on bytes and the caller must read and
     * parse the inflated response.
     */
    @POST("wallpaper/getWallpaperList")
    fun getWallpaperList(@Body body: RequestBody): Call<ResponseBody>

    companion object {
        fun createApi(baseHost: String): WallpaperApi {
            // BODY level logs full request and response bodies through BufferedLogger.
            val httpLogger = HttpLoggingInterceptor(BufferedLogger()).apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            // Application interceptors run before network ones, so BodyInterceptor's rewritten
            // request is what httpLogger records, and httpLogger sees the response before it is
            // inflated.
            val client = OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(BodyInterceptor())
                .addNetworkInterceptor(httpLogger)
                .build()
            // The base URL is baseHost placed between two decoded strings; Retrofit throws here if
            // the joined text is not a valid URL.
            return Retrofit.Builder()
                .baseUrl("${StringDecoder.replaceSpecialChars("")}$baseHost${StringDecoder.replaceSpecialChars("")}")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WallpaperApi::class.java)
        }

        // Compresses matching JSON request bodies, adds their signature to the query
        // and inflates the compressed response.
        class BodyInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originRequest = chain.request()
                // Requests with any other method pass through untouched.
                if (!StringDecoder.replaceSpecialChars("").equals(originRequest.method, ignoreCase = true)) {
                    return chain.proceed(originRequest)
                }

                // A request without a body, content type or declared charset is sent as is, so a
                // JSON body lacking a charset parameter is never compressed or signed.
                val body = originRequest.body ?: return chain.proceed(originRequest)

                val contentType = body.contentType() ?: return chain.proceed(originRequest)
                val charset = contentType.charset() ?: return chain.proceed(originRequest)

                // Charset.contains also accepts charsets that Java reports as supersets of UTF-8,
                // not just UTF-8 itself.
                if (!charset.contains(StandardCharsets.UTF_8)) return chain.proceed(originRequest)
                val buffer = Buffer()
                body.writeTo(buffer)

                // Reading the buffer consumes it, so the original body is not reused; newBody
                // replaces it below.
                val originPayloadString = buffer.readString(charset)
                buffer.close()

                // A payload that is not a JSON object makes JSONObject throw, and that exception
                // leaves intercept without any request being sent.
                val wrapper = JsonWrapper(JSONObject(originPayloadString))
                val newBody = compress(wrapper)
                val newUrlBuilder = originRequest.url.newBuilder()
                // Both compress and header call toString on the same wrapper, so the signature
                // covers exactly the text that was compressed.
                val headLabel = header(wrapper)
                newUrlBuilder.addQueryParameter(headLabel.first, headLabel.second)
                val newUrl = newUrlBuilder.build()

                // post() also replaces the method, so the rewritten request always goes out as
                // POST with the compressed body.
                val newRequest = originRequest.newBuilder().url(newUrl).post(newBody).build()

                val response = chain.proceed(newRequest)
                // Every non-null response body is inflated whatever its status code; a null body
                // stays null in the rebuilt response.
                val responseBody = response.body?.byteStream()?.let {
                    inflate(it).toResponseBody(
                        StringDecoder.replaceSpecialChars("").toMediaType()
                    )
                }
                return response.newBuilder().body(responseBody).build()
            }
        }

        //region - convert response
        // Reads a raw-deflated stream and joins its lines without separators.
        fun inflate(inputStream: InputStream): ByteArray {
            // Inflater(true) expects raw deflate with no header or checksum, matching the Deflater
            // in compress.
            BufferedReader(InputStreamReader(InflaterInputStream(CountingInputStream(inputStream), Inflater(true)))).use {
                // Line breaks in the decompressed text are lost, so a multi-line reply arrives as
                // one line.
                val decodeValue = it.readLines().joinToString("")
                return decodeValue.toByteArray(StandardCharsets.UTF_8)
            }
        }
        //endregion

        //region - convert body
        // Raw-deflates the payload and prefixes it with its length as a short.
        fun compress(body: Stringable): RequestBody {
            // The string is encoded with a decoded charset name; Charset.forName throws if that
            // name is not supported.
            val content = body.toString()
            val currentString = content
                    .toByteArray(Charset.forName(StringDecoder.replaceSpecialChars("")))
            val baos = ByteArrayOutputStream()
            // Level BEST_COMPRESSION with nowrap true yields raw deflate, so the server must
            // inflate without expecting a zlib header.
            DeflaterOutputStream(baos, Deflater(Deflater.BEST_COMPRESSION, true))
                    .use { out ->
                        out.write(currentString)
                        // finish() writes the final deflate block before use closes the stream, so
                        // baos is complete when read below.
                        out.finish()
                        out.flush()
                    }
            val compressBytes = baos.toByteArray()
            val countingOutputStream = ByteArrayOutputStream()
            // The prefix is a two-byte big-endian length of the compressed data; sizes above 65535
            // keep only the low 16 bits, so 70000 is written as 4464.
            DataOutputStream(countingOutputStream).use { out ->
                out.writeShort(compressBytes.size.and(65535))
                out.write(compressBytes)
                out.flush()
            }
            val byteEntity = countingOutputStream.toByteArray()
            return byteEntity.toRequestBody(
                StringDecoder.replaceSpecialChars("").toMediaType()
            )
        }

        // Sends the JSON text uncompressed and unsigned unless BodyInterceptor later rewrites it.
        fun plainBody(body: Stringable, contentType: MediaType = StringDecoder.replaceSpecialChars("").toMediaType()): RequestBody {
            return body.toString().toRequestBody(contentType)
        }
        //endregion

        //region - common info
        fun header(body: Stringable): Pair<String, String> {
            // Returns the query parameter name and the HashUtil hash of the body text; the
            // interceptor appends it with addQueryParameter.
            val bodyString = body.toString()
            val sign = HashUtil.hash(bodyString)
            return StringDecoder.replaceSpecialChars("") to sign
        }

        // Fills target with nested objects via put2: app and permission details, an empty object,
        // then device identifiers, date, time zone, locale, OS version and screen size.
        fun fillPayload(target: JsonSink) {
            val appInfo = JSONObject()
            appInfo.put(StringDecoder.replaceSpecialChars(""), AppSdk.getAppKey())
            appInfo.put(StringDecoder.replaceSpecialChars(""), AppSdk.getChannelId2())
            appInfo.put(StringDecoder.replaceSpecialChars(""), AppSdk.getAppName())
            appInfo.put(StringDecoder.replaceSpecialChars(""), AppSdk.getInstallTime())
            appInfo.put(StringDecoder.replaceSpecialChars(""), StringDecoder.replaceSpecialChars(""))
            appInfo.put(StringDecoder.replaceSpecialChars(""), AppSdk.getLastUpdateTime())
            appInfo.put(StringDecoder.replaceSpecialChars(""), PermissionItem.level())
            appInfo.put(StringDecoder.replaceSpecialChars(""), PermissionItem.descResId())
            target.put2(StringDecoder.replaceSpecialChars(""), appInfo)

            val wrapInfo = JSONObject()
            // wrapInfo is added empty; nothing is put into it before or after this call.
            target.put2(StringDecoder.replaceSpecialChars(""), wrapInfo)

            val deviceInfo = JSONObject()
            val app = AdResult.application()
            val dm = app.resources.displayMetrics
            deviceInfo.put(StringDecoder.replaceSpecialChars(""), DeviceInfo.getUniqueId(app))
            // The current time is formatted with a decoded pattern, so the text depends on
            // DateFormatter and that pattern.
            deviceInfo.put(StringDecoder.replaceSpecialChars(""), DateFormatter.formatDate(Date(), StringDecoder.replaceSpecialChars("")))
            // rawOffset is in milliseconds and ignores daylight saving, e.g. 28800000 for UTC+8
            // all year.
            deviceInfo.put(StringDecoder.replaceSpecialChars(""), TimeZone.getDefault().rawOffset)
            deviceInfo.put(StringDecoder.replaceSpecialChars(""), Locale.getDefault().toString())
            deviceInfo.put(StringDecoder.replaceSpecialChars(""), DeviceIdCompat.getDeviceId(app))
            deviceInfo.put(StringDecoder.replaceSpecialChars(""), Build.VERSION.CODENAME)
            deviceInfo.put(StringDecoder.replaceSpecialChars(""), Build.VERSION.SDK_INT)
            // Width and height come from the app's current display metrics, so they follow the
            // orientation at call time.
            deviceInfo.put(StringDecoder.replaceSpecialChars(""), dm.widthPixels)
            deviceInfo.put(StringDecoder.replaceSpecialChars(""), dm.heightPixels)
            target.put2(StringDecoder.replaceSpecialChars(""), deviceInfo)
        }
        //endregion
    }
}
