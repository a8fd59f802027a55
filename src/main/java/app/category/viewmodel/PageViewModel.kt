/*
 * Loads a paged list on a background dispatcher and publishes snapshot copies of the accumulated
 * rows through liveData. loadPage appends each fetched batch to items, and refresh clears the list
 * and starts again from offset zero. The isLoading flag and loadJob together allow only one load
 * at a time. An empty result or an API failure with no rows yet posts placeholder rows followed by
 * an error entry.
 */
package app.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.ErrorFullEntity
import app.model.PictureRecord
import app.core.model.PageData
import app.net.api.ApiException
import app.net.api.request.PageResult
import app.ai.paint.TagRepository
import app.ai.bean.PageState
import app.ai.bean.PlaceholderItem
import app.config.loader.AnalyticsTracker.AiCreateSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PageViewModel : androidx.lifecycle.ViewModel() {
    var isLoading = false
    val liveData = MutableLiveData<List<Any>>()
    private val pageSize = 99
    val items = ArrayList<Any>()
    var pageMeta: PageData.Cursor? = null
    // The create switch the page was opened with (AsyncLoader's intent info)
    var createSwitch: AiCreateSwitch? = null
    private var loadJob: Job? = null

    fun setArguments(createSwitch: AiCreateSwitch?) {
        this.createSwitch = createSwitch
    }


    fun loadPage() {
        if (isLoading) {
            return
        }
        isLoading = true
        // loadJob is kept so that refresh can cancel the request and the finally block can tell
        // whether this coroutine is still the current load.
        loadJob = viewModelScope.launch {
            try {
                // The page number is parsed from the cursor token and is 0 when there is no cursor
                // or token.
                val page = pageMeta?.item?.token?.let { Integer.parseInt(it) } ?: 0
                // Rows already loaded set the offset, so each call continues after them.
                val offset = items.size
                val result: PageResult<PageState>? = withContext(Dispatchers.IO) { TagRepository.fetchPage(page,offset,pageSize) }

                val ls = result?.list?: arrayListOf()
                ls.forEach { item ->
                    item.type = pageMeta?.item?.page?:0
                }

                items.addAll(ls)

                // A full batch of 99 means more may follow. The trailing PictureRecord is added
                // only to the posted copy and never to items, so it does not inflate the next
                // offset.
                if (ls.size == pageSize) {
                    // 需要加载更多
                    setHasMore(true)
                    liveData.postValue(ArrayList(items).apply { add(PictureRecord())})
                } else {
                    setHasMore(false)
                    if (items.size == 0) {
                        liveData.postValue(ArrayList(items).apply { addAll(itemsOf()); add(ErrorFullEntity(2131231717, 2131886504)) })
                    } else {
                        liveData.postValue(ArrayList(items))
                    }
                }
            } catch (e: ApiException) {
                setHasMore(true)
                if (items.size == 0) {
                    val errorEntity = ErrorFullEntity()
                    // An error code of -992 selects a different image and text than other API
                    // errors.
                    if (-992 == e.code) {
                        errorEntity.setErrorImage(2131231591)
                        errorEntity.setContent(2131886850)
                    } else {
                        errorEntity.setErrorImage(2131231717)
                        errorEntity.setContent(2131886514)
                    }
                    liveData.postValue(ArrayList(items).apply { addAll(itemsOf()); add(errorEntity)})
                } else {
                    liveData.postValue(ArrayList(items))
                }
            } finally {
                // A load cancelled by refresh finishes after loadJob has been reassigned, so it
                // must not clear the flag that belongs to the newer load.
                if (loadJob === coroutineContext[Job]) isLoading = false
            }
        }
    }

    // Placeholder rows shown in front of the empty/error entry
    fun itemsOf(): List<Any> {
        val ls = ArrayList<Any>()
        val pn = PageState()
        // Type is 0 when the cursor state is 1, otherwise 1.
        pn.type = if (pageMeta?.state == 1) 0 else 1
        val placeholder = PlaceholderItem("", false).apply { this.titleText = "..." }
        val it = arrayListOf(placeholder, placeholder, placeholder, placeholder)
        pn.placeholders = it
        // The same PageState is added twice, so both rows share one placeholder list.
        ls.add(pn)
        ls.add(pn)
        return ls
    }

    fun refresh() {
        // The flag is reset here because the cancelled job will not reset it, and items is cleared
        // so the next load starts at offset 0.
        loadJob?.cancel()
        isLoading = false
        items.clear()
        loadPage()
    }

    fun setHasMore(hasMore: Boolean) {

    }
}
