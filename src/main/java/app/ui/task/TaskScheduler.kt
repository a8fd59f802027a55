package app.ui.task

import app.core.ui.data.remote.api.FetchState
import app.core.ui.data.remote.api.PermissionCallback
import app.core.ui.data.remote.api.TaskRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Utility class that manages task scheduling with pagination.
 *
 * Responsibilities:
 * - Decides which page to fetch next
 * - Stores fetched results in memory (`results` list)
 * - Provides callbacks to notify success/failure of task execution
 */
object TaskScheduler {

    /** Current page number for pagination, starts from 1. */
    private var counter = 1

    /** Stores fetched results of type [PermissionCallback] in memory. */
    val results: MutableList<PermissionCallback> = mutableListOf()

    /**
     * Executes a fetch task with the given page number.
     *
     * @param page The page number to fetch (default = 1).
     * @param onSuccess Callback invoked with `true` if new items were fetched.
     * @param onFailed Callback invoked if the request failed or returned an error.
     *
     * Uses coroutines in a [MainScope] for safe UI usage,
     * and delegates data loading to [TaskRepository.fetch].
     */
    fun runTask(
        page: Int = 1,
        onSuccess: (Boolean) -> Unit,
        onFailed: () -> Unit
    ) {
        // MainScope runs on the main dispatcher, so both callbacks are invoked on the main thread.
        MainScope().launch {
            val repo = TaskRepository.instance
            // Fetch task data for the given page.
            val state = repo.fetch(page = page, limit = 10)

            // Any other state invokes neither callback.
            when (state) {
                is FetchState.Success -> {
                    // Append freshly fetched items to the in-memory list
                    results.addAll(state.items)
                    // Notify success callback with whether any items were returned
                    onSuccess.invoke(state.items.isNotEmpty())
                }
                is FetchState.Failed -> {
                    // The request failed
                    onFailed.invoke()
                }
                else -> {}
            }
        }
    }

    /** Sets the current page number. */
    fun updateCounter(value: Int) {
        // This value is the last page requested, so after updateCounter(3) the next enqueue
        // fetches page 4.
        counter = value
    }

    /**
     * Enqueues a new task execution by incrementing the page counter.
     *
     * This ensures every call to [enqueue] fetches a new page of data.
     *
     * @param onSuccess Callback triggered when new items are added.
     * @param onFailed Callback triggered when fetch operation fails.
     */
    fun enqueue(
        onSuccess: (Boolean) -> Unit,
        onFailed: () -> Unit
    ) {
        // The counter advances before the fetch and is not rolled back on failure. From the
        // initial 1, the first enqueue requests page 2, then page 3.
        counter += 1
        runTask(counter, onSuccess, onFailed)
    }
}
