/*
 * Downloads a record's URL into a working file, retrying up to three times and switching between
 * http and https after certain failures, then logs the outcome and keeps the file only if its hash
 * equals the record's digest. The state counter is shared by run and setState, and setting it to
 * 16 from another thread stops both the copy loop and the retries. On success the file is renamed
 * to the record's target file, and the final state updates the record and notifies the listener.
 * The task then removes itself from TaskManager's map under its lock.
 */
package app.cache7

import android.os.Bundle
import android.os.SystemClock
import app.device.check.HashHelper
import app.io.IOUtils
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class DownloadTask(
    private val eventTask: EventTask,
    private val listener: DataListener?
) : Comparable<DownloadTask>, Runnable {

    private val state = AtomicInteger(1)
    private var httpFallback = false
    private var cleartextBlocked = false

    /**
     * Orders by descending priority: with p1 = 5 and p2 = 1 it returns -1, so the higher-priority
     * task sorts first.
     */
    override fun compareTo(other: DownloadTask): Int {
        val p1 = eventTask.record.priority
        val p2 = other.eventTask.record.priority

        return when {
            p1 < p2 -> 1
            p1 > p2 -> -1
            else -> 0
        }
    }

    override fun run() {
        val file = eventTask.file
        val startTime = SystemClock.elapsedRealtime()
        var maxAttempts = 0
        var successful = false

        // Each pass is one attempt. The first failure makes maxAttempts 1, the second makes it 2,
        // and each is followed by a 5 s sleep. The third failure makes it 3 and sets state 128, so
        // there are at most three tries.
        while (state.get() != 16) {
            setState(2)

            if (file.exists()) {
                file.delete()
            } else {
                // A file with no parent directory ends the loop with no attempt, so successful
                // stays false and the state is left as it is.
                val parent = file.parentFile ?: break
                parent.mkdirs()
            }

            // Switch the scheme after a cleartext refusal or a failed HTTPS attempt
            var url = eventTask.record.downloadUrl
            if (cleartextBlocked && url.contains("http://")) {
                url = url.replace("http://", "https://")
            } else if (httpFallback && url.contains("https://")) {
                // Clearing the flag makes the http attempt a single try. Its failure cannot set
                // the flag again because its URL has no https, so the next attempt goes back to
                // https.
                httpFallback = false
                url = url.replace("https://", "http://")
            }

            var inStream: InputStream? = null
            var outStream: FileOutputStream? = null

            try {
                val conn = URL(url).openConnection()
                conn.connectTimeout = 10000
                conn.readTimeout = 20000
                conn.connect()
                inStream = conn.getInputStream()
                outStream = FileOutputStream(file)
                val buf = ByteArray(1024)
                while (true) {
                    val n = inStream.read(buf)
                    // A stop request (state 16) cuts the copy short. The check on state 2 below
                    // then leaves successful false.
                    if (n <= 0 || state.get() == 16) break
                    outStream.write(buf, 0, n)
                }
                successful = (state.get() == 2)
            } catch (e: Exception) {
                val msg = e.message
                // A cleartext refusal takes precedence: from then on every http URL is rewritten
                // to https and no fallback to http is made.
                if (msg != null && msg.contains("Cleartext HTTP traffic") && msg.contains("not permitted")) {
                    cleartextBlocked = true
                } else if (!cleartextBlocked && url.contains("https://")) {
                    httpFallback = true
                }
            } finally {
                IOUtils.closeInputQuietly(inStream)
                IOUtils.closeOutputQuietly(outStream)
            }

            if (!successful) {
                maxAttempts++
                if (maxAttempts < 3) {
                    SystemClock.sleep(5000L)
                    continue
                }
                setState(128)
            }
            break
        }

        val fName = eventTask.record.fileName
        val id = eventTask.record.digest
        val elapsed = SystemClock.elapsedRealtime() - startTime

        // The event is sent whatever the result, with the attempt count and the elapsed time in
        // milliseconds.
        EventLogger.sendBundle(Bundle().apply {
            putString("action_s", "FD")
            putString("name_s", fName)
            putInt("number_l", if (successful) 1 else 0)
            putString("id_s", id)
            putInt("count_l", maxAttempts)
            putLong("duration_l", elapsed)
        }, true)

        if (successful) {
            // Keep the download only if its hash matches the expected id
            val hash = HashHelper.hashFile(file)
            if (eventTask.record.digest == hash) {
                val targetFile = eventTask.record.file
                if (targetFile.exists()) targetFile.delete()
                file.renameTo(targetFile)
                setState(64)
            } else {
                setState(128)
            }
        }

        // After a rename the working file no longer exists. Otherwise this removes a partial or
        // rejected download.
        file.delete()
        synchronized(TaskManager.lock) {
            TaskManager.instance.tasks.remove(eventTask.record.fileName)
        }
    }

    /**
     * Repeating the current state does nothing, so the record update and the listener callback for
     * 64 or 128 run once per change.
     */
    fun setState(newState: Int) {
        if (newState == state.get()) return
        state.set(newState)
        when (newState) {
            64 -> {
                eventTask.record.status = 64
                eventTask.record.path = eventTask.record.file.absolutePath
                listener?.onBegin()
            }
            128 -> {
                eventTask.record.status = 128
                listener?.onEnd()
            }
        }
    }
}
