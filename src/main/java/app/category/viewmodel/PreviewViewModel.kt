/*
 * Loads emoji groups on a background coroutine into a flat item list, one pager per group and one
 * tab entry per group, then publishes the pagers through LiveData. Later calls reuse the cached
 * lists. Search matches input segments against item names, and shuffle posts a random sample. Both
 * read the items collected by load, so load must run first.
 */
package app.category.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Random

import app.R
import app.model.EmojiCategoryBean as AdCloseListener
import app.model.EmojiPagerBean
import app.data.category.ItemModel
import app.ad.dialog.ResourceProvider
import app.text.grapheme.split.scheme.splitScheme

class PreviewViewModel : ViewModel() {

    val pages = MutableLiveData<List<EmojiPagerBean>>()
    val items = MutableLiveData<List<ItemModel>>()

    /**
     * Flat list of every group's items in group order. It stays empty until load finishes, and its
     * size decides whether load rebuilds or reuses.
     */
    private val allItems = ArrayList<ItemModel>()

    private val pagers = ArrayList<EmojiPagerBean>()

    private val resourceProvider: ResourceProvider = ResourceProvider.instance

    private val categories = ArrayList<AdCloseListener>()

    private var loadJob: Job? = null

    fun getCategories(): List<AdCloseListener> = categories

    // Collects the items whose name equals one of the segments of the input.
    fun search(input: String): List<ItemModel> {
        val result = ArrayList<ItemModel>()
        // Every model whose name matches is added once per segment, so a name found in two
        // segments appears twice in the result.
        splitScheme(input).forEach { scheme ->
            val keyword = input.subSequence(scheme.startIndex, scheme.startIndex + scheme.length)
            allItems.forEach { model ->
                if (keyword == model.name) {
                    result.add(model)
                }
            }
        }
        return result
    }

    fun load(context: Context) {
        if (allItems.size == 0) {
            // Skips starting a second load while one is still running.
            if (loadJob?.isActive == true) return
            loadJob = viewModelScope.launch(Dispatchers.Default) {
                allItems.clear()
                pagers.clear()
                categories.clear()
                val groups = resourceProvider.getGroups()
                val tabs = context.resources.getStringArray(R.array.emoji_tabs).toList()
                // Tabs are paired with groups by index, so a count mismatch aborts the load with
                // an exception.
                if (groups.size != tabs.size) {
                    throw IllegalArgumentException("两种分类未对应")
                }
                var start = 0
                groups.forEachIndexed { index, group ->
                    val groupItems = group.items
                    allItems.addAll(groupItems)
                    pagers.add(EmojiPagerBean(groupItems))
                    // Each tab records the range of pager indices it covers.
                    categories.add(
                        AdCloseListener(
                            false,
                            tabs[index],
                            start,
                            pagers.size - 1
                        )
                    )
                    // Because each group adds exactly one pager, each tab covers a single index:
                    // three groups give ranges 0..0, 1..1 and 2..2.
                    start = pagers.size
                }
                pages.postValue(pagers)
            }
        } else {
            // Already loaded, so the cached pagers are posted again.
            pages.postValue(pagers)
        }
    }

    fun shuffle(count: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val list = ArrayList(allItems)
            val result = ArrayList<ItemModel>()
            val random = Random()
            // Asking for at least as many items as exist returns a copy of all items in their
            // original order, and so does an empty list.
            if (count >= list.size) {
                items.postValue(list)
            } else {
                // Each picked item is removed, so the sample has no repeats: 10 items with a count
                // of 3 give 3 distinct items, and a count of zero or below posts an empty list.
                while (result.size < count) {
                    var index = random.nextInt(list.size)
                    val item = list.removeAt(index)
                    result.add(item)
                }
                items.postValue(result)
            }
        }
    }

}
