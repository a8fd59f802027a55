package app.ads

import android.content.Context
import android.util.Log
import com.app.config.AppConfig
import com.google.flatbuffers.FlatBufferBuilder
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.lorvaria.mediation.am.flatbuffer.Request
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

// The ad-position protocol that loadAd (AdLoader.kt) speaks with the app's back-end: the request's collected
// params, their flatbuffer form, the endpoint under the api.host setting, and the position the answer gives.

/** The position the back-end gives for a product. */
data class AdResult(val adPosId: String, val productId: String)

/** What an ad-position request carries. */
data class CollectedParams(val productId: String, val packageName: String, val versionName: String) {
    companion object Collector {
        fun buildRequest(context: Context, productId: String): CollectedParams {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            return CollectedParams(productId, context.packageName, version)
        }
    }
}

object FlatBufferSerializer {
    fun serialize(params: CollectedParams): Result<ByteArray> = runCatching {
        val builder = FlatBufferBuilder(128)
        val request = Request.createRequest(
            builder,
            builder.createString(params.productId),
            builder.createString(params.packageName),
            builder.createString(params.versionName)
        )
        builder.finish(request)
        builder.sizedByteArray()
    }
}

interface ApiService {
    @POST("ad/position")
    fun send(@Body body: RequestBody): Call<ResponseBody?>

    companion object {
        /** The endpoint under the back-end address of the api.host setting. */
        val instance: ApiService
            get() = Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().apiHost ?: throw IllegalStateException("api.host not set"))
                .build()
                .create(ApiService::class.java)
    }
}

object QueryCache {
    fun logError(tag: String, message: String?) {
        Log.d(tag, message ?: "")
    }
}
