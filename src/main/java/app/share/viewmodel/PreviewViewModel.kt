package app.share.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.ItemModel as DataItem
import app.item.RequestFilter.ItemModel
import java.text.BreakIterator

/** The share card's grid: one item for each character (emoji) of the work's text. */
class PreviewViewModel : ViewModel() {

    val itemsLiveData = MutableLiveData<List<ItemModel>>()

    /** Tells the grid to build: the card builds its items from its text when this fires. */
    fun init(context: Context) {
        itemsLiveData.value = emptyList()
    }

    fun createItems(description: String): List<ItemModel> {
        val items = ArrayList<ItemModel>()
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(description)
        var start = iterator.first()
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            val text = description.substring(start, end)
            if (text.isNotBlank()) items.add(Item(text))
            start = end
            end = iterator.next()
        }
        return items
    }

    // The share sheet's names for the same calls.
    fun itemsLiveData(): MutableLiveData<List<ItemModel>> = itemsLiveData

    fun load(context: Context) = init(context)

    fun loadItems(description: String): List<ItemModel> = createItems(description)

    private class Item(private val value: String) : ItemModel {
        override fun getText(): String = value
        override fun getBase(): DataItem = this
        override fun getChildren(): List<DataItem> = emptyList()
    }
}
