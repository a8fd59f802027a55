/*
 * Keeps a paged list of topic pages for the category set in SubscribeTopicConfig, plus the set of
 * subscribed topic ids stored as JSON in AppPrefs. fetch loads pages of 99 from TagRepository off
 * the main thread, appends them to items and posts either pages or error. reload cancels the
 * running job and restarts from offset zero. Subscriptions are loaded at construction, changed by
 * toggleSubscribe, then saved and announced through EventBus.
 */
package app.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.ai.bean.PageState
import app.ai.bean.PlaceholderItem
import app.widget.event.WallpaperConfigChangeEvent
import app.config.loader.SubscribeTopicConfig
import app.model.ErrorEntity
import app.net.api.ApiException
import app.ai.paint.TagRepository
import app.common.data.local.GsonProvider
import common.data.prefs.store.AppPrefs
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import painter.TopicsSettingsActivity

class TopicsViewModel : ViewModel() {

    var categoryId: Int? = null

    private var isLoading = false
    /**
     * The latest fetch coroutine. reload cancels it, and the finally block compares against it
     * before clearing isLoading.
     */
    private var fetchJob: Job? = null
    val pages = MutableLiveData<List<PageState>>()
    val error = MutableLiveData<ErrorEntity>()
    /**
     * Collects every page fetched since the last reload. Its size is the offset of the next
     * request, so clearing it restarts paging at zero.
     */
    private val items: MutableList<PageState> = ArrayList()
    var hasMore = true

    var subscribedTopics: MutableSet<String> = mutableSetOf()

    init {
        loadSubscribed()
    }

    fun saveSubscribed() {
        AppPrefs.getInstance().putString("subscribeKey", GsonProvider.getGson().toJson(subscribedTopics))
    }

    /**
     * Throws NullPointerException unless SubscribeTopicConfig holds a category id. It does nothing
     * while a fetch is running or once hasMore is false.
     */
    fun fetch(refresh: Boolean = false) {
        categoryId = SubscribeTopicConfig.instance.value?.categoryId
        if (categoryId == null) {
            throw NullPointerException("CategoryId is not init")
        }
        if (!isLoading && hasMore) {
            isLoading = true
            fetchJob = viewModelScope.launch {
                val id = categoryId
                if (id != null) {
                    try {
                        val offset = items.size
                        val result = withContext(Dispatchers.IO) { TagRepository.fetchPage(id, offset, 99) }
                        val list = result?.list ?: ArrayList()
                        items.addAll(list)
                        // A full page of 99 means more pages may follow
                        if (list.size == 99) {
                            hasMore = true
                            pages.postValue(items)
                        } else {
                            hasMore = false
                            // A short page with nothing collected posts the empty-category error.
                            // For example, a first page of 0 items posts error, while a first page
                            // of 40 posts pages.
                            if (items.size == 0) {
                                error.postValue(ErrorEntity(R.drawable.state_ic_empty, R.string.str_sorry_no_category, null))
                            } else {
                                pages.postValue(items)
                            }
                        }
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        // hasMore stays true after an API failure, so a later fetch retries at the
                        // same offset. Error is posted only when nothing has been loaded yet.
                        hasMore = true
                        if (items.size == 0) {
                            val entity = ErrorEntity()
                            if (-992 == e.code) {
                                entity.setResIcon(R.drawable.ai_ic_pangolin)
                                entity.setResMessage(R.string.str_need_authorize_pangolin)
                            } else {
                                entity.setResIcon(R.drawable.state_ic_empty)
                                entity.setResMessage(2131886514)
                            }
                            error.postValue(entity)
                        } else {
                            pages.postValue(items)
                        }
                    } finally {
                        // Only the job still held in fetchJob clears the flag. A job cancelled by
                        // reload finishes after reload has launched a newer job, and must not
                        // reset the newer job's flag.
                        if (fetchJob === coroutineContext[Job]) {
                            isLoading = false
                        }
                    }
                }
            }
        }
    }

    private val defaultItems: MutableList<PageState> = mutableListOf()

    fun showDefaultItems() {
        // The list is built once and reused, so later calls post the same two-page list.
        if (defaultItems.size == 0) {
            // Placeholder page: the same item four times, the page twice
            val page = PageState().apply {
                val placeholder = PlaceholderItem("", false)
                placeholder.titleText = "..."
                val items = mutableListOf<PlaceholderItem>()
                items.add(placeholder)
                items.add(placeholder)
                items.add(placeholder)
                items.add(placeholder)
                this.placeholders = ArrayList(items)
            }
            defaultItems.add(page)
            defaultItems.add(page)
        }
        pages.postValue(defaultItems)
    }

    fun loadSubscribed() {
        val json = AppPrefs.getInstance().getString("subscribeKey")
        if (json.isNullOrEmpty()) {
            subscribedTopics.clear()
        } else {
            // This replaces the set object rather than refilling it, so any holder of the old
            // reference keeps the old contents.
            subscribedTopics = GsonProvider.getGson().fromJson(json, MutableSet::class.java) as MutableSet<String>
        }
    }

    fun reload(refresh: Boolean) {
        hasMore = true
        fetchJob?.cancel()
        isLoading = false
        items.clear()
        fetch(refresh)
    }

    fun isSubscribed(artTagId: Long?): Boolean {
        // Ids are kept as strings, and a null id looks up null.
        return subscribedTopics.contains(artTagId?.toString())
    }

    /**
     * Adding an id calls restore on the settings activity instance, and removing the last id calls
     * disable. In both cases the set is saved and a WallpaperConfigChangeEvent is posted.
     */
    fun toggleSubscribe(artTagId: Long) {
        if (!isSubscribed(artTagId)) {
            subscribedTopics.add(artTagId.toString())
            TopicsSettingsActivity.INSTANCE.restore()
        } else if (subscribedTopics.contains(artTagId.toString())) {
            subscribedTopics.remove(artTagId.toString())
            if (subscribedTopics.size == 0) {
                TopicsSettingsActivity.INSTANCE.disable()
            }
        }
        saveSubscribed()
        EventBus.getDefault().post(WallpaperConfigChangeEvent(null, true, false))
    }

}
