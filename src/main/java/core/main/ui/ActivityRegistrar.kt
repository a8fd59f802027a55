package core.main.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the page the app opens after the splash. The choice is stored, so a later start finds it
 * at once; until a page is known, callers wait for one to be registered.
 */
object ActivityRegistrar {

    /** The pages the splash can lead to. */
    enum class Page {
        DEFAULT
    }

    private const val PREFS_NAME = "landing_page"
    private const val KEY_PAGE = "page"

    private val listeners = CopyOnWriteArrayList<(Page) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stores the page and hands it to every listener still waiting, on the main thread.
     */
    fun register(context: Context, page: Page) {
        prefs(context).edit().putString(KEY_PAGE, page.name).apply()
        for (listener in listeners) {
            mainHandler.post { listener(page) }
        }
    }

    /**
     * Asks for the page. A stored page is delivered on the main thread right away; the listener
     * also stays registered for later pages until unregister is called.
     */
    fun query(context: Context, listener: (Page) -> Unit) {
        listeners.addIfAbsent(listener)
        val stored = storedPage(context)
        if (stored != null) {
            mainHandler.post { listener(stored) }
        }
    }

    fun unregister(listener: (Page) -> Unit) {
        listeners.remove(listener)
    }

    /** Whether a page has been stored. */
    fun isReady(context: Context): Boolean = storedPage(context) != null

    private fun storedPage(context: Context): Page? {
        val name = prefs(context).getString(KEY_PAGE, null) ?: return null
        return Page.values().firstOrNull { it.name == name }
    }

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
