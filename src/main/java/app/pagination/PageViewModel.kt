/*
 * Loads work items from PageDataSource page by page on the IO dispatcher and reports results
 * through SingleLiveEvent fields: refresh posts the first page to pages, and loadNextPage posts
 * later pages to newPages. Both calls share currentPage and canLoadMore. refresh resets them, and
 * a page shorter than pageSize stops further loading. submitPath stores a new item built from a
 * path. Every coroutine runs in one scope that onCleared cancels.
 */
package app.pagination

import android.content.Context
import androidx.lifecycle.ViewModel
import datasource.PageDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photo.edit.SingleLiveEvent
import app.work.WorkItem

class PageViewModel : ViewModel() {

    private val dataSource: PageDataSource = PageDataSource()

    val pages = SingleLiveEvent<ArrayList<WorkItem>>()
    val newPages = SingleLiveEvent<ArrayList<WorkItem>>()
    val endReached = SingleLiveEvent<Boolean>()
    val loading = SingleLiveEvent<Boolean>()
    val emptyResult = SingleLiveEvent<Boolean>()
    private val pageSize: Int = 20
    private var currentPage = 0
    private var canLoadMore: Boolean = true

    private val scope: CoroutineScope = MainScope()

    fun loadNextPage(context: Context) {
        if (!canLoadMore) return

        // The page number goes up before the fetch and is copied into page, so the coroutine uses
        // this call's value. An empty result rolls it back.
        currentPage++
        val page = currentPage
        scope.launch {
            val pages = withContext(Dispatchers.IO) {
                dataSource.fetchPages(context, page, pageSize)
            }

            if (pages.isNullOrEmpty()) {
                currentPage--
                emptyResult.postValue(true)
                return@launch
            }

            newPages.postValue(pages)
            loading.postValue(true)

            // With pageSize 20, a page of 13 items sets canLoadMore to false, so later
            // loadNextPage calls return at once until refresh.
            if (pages.size < pageSize) {
                canLoadMore = false
                endReached.postValue(true)
            }
        }
    }

    fun submitPath(path: String, context: Context) {
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val work = WorkItem()
                work.path = path
                dataSource.submit(context, work)
                loading.postValue(true)
            }
        }
    }

    fun refresh(context: Context) {
        canLoadMore = true

        // Paging restarts at page 1. The coroutine below reads currentPage when it runs.
        currentPage = 1

        scope.launch(Dispatchers.IO) {
            val pages = withContext(Dispatchers.IO) {
                dataSource.fetchPages(context, currentPage, pageSize)
            }

            if (pages.isNullOrEmpty()) {
                currentPage--
                emptyResult.postValue(true)
                return@launch
            }

            this@PageViewModel.pages.postValue(pages)
            loading.postValue(true)

            if (pages.size < pageSize) {
                canLoadMore = false
                endReached.postValue(true)
            } else {
                canLoadMore = true
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the coroutines launched by this ViewModel so they do not outlive it.
        scope.cancel()
    }
}
