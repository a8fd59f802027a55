package app.ad.config

import com.app.network.ApiClient
import okhttp3.HttpUrl
import java.io.IOException

/** Where the unlock allowance is fetched from: a path on the back-end host set in AppConfig. */
object UnlockConfigSource {
    private const val PATH = "unlock/config"

    /** null while no API host is configured (or it is not a valid address). */
    val configUrl: HttpUrl?
        get() = try {
            ApiClient.url(PATH)
        } catch (e: IOException) {
            null
        }
}
