/*
 * Keeps a weak reference to an attached ContextProvider alongside a main-thread coroutine scope:
 * attach stores the reference, detach clears it, and release cancels every coroutine started
 * through launch, so callers must not launch after release.
 */
package app.cache.page

import app.core.ui.overlay.ContextProvider
import app.core.ui.overlay.Releasable
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class PageHolder : Releasable {
    val scope: CoroutineScope = MainScope()
    var pageRef: WeakReference<ContextProvider>? = null

    override fun release() { scope.cancel() }

    override fun attach(contextProvider: ContextProvider) { pageRef = WeakReference(contextProvider) }

    override fun detach(contextProvider: ContextProvider) {
        pageRef?.clear(); pageRef = null
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        this.scope.launch(Dispatchers.Main) { block() }
    }

    /**
     * Returns null before attach, after detach, or once the provider has been garbage-collected.
     */
    open fun currentContext(): ContextProvider? = pageRef?.get()
}
