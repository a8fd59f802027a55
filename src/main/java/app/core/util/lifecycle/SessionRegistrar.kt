package app.core.util.lifecycle

import android.os.SystemClock
import java.util.UUID

/**
 * The app's usage session: start opens one with a fresh id and start time. A session already
 * open is kept unless restart is true.
 */
object SessionRegistrar {

    @Volatile
    private var sessionId: String? = null

    @Volatile
    private var startedAt = 0L

    @Synchronized
    fun start(restart: Boolean = false) {
        if (sessionId != null && !restart) {
            return
        }
        sessionId = UUID.randomUUID().toString()
        startedAt = SystemClock.elapsedRealtime()
    }
}
