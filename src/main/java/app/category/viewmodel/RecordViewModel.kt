/*
 * Keeps a LiveData list of records and runs each DAO call in a viewModelScope coroutine on the IO
 * dispatcher. Add, setUpdated and delete do not repost items, so call loadItems afterwards to see
 * their effect.
 */
package app.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import draw.data.local.Companion
import app.db.converter.RecordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordViewModel : BaseViewModel() {
    private val recordDao = Companion.INSTANCE.recordDao
    val items = MutableLiveData<List<RecordEntity>>()


    fun loadItems() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread, where setValue is not
            // allowed.
            items.postValue(recordDao.getAll())
        }
    }

    fun setUpdated(record: RecordEntity) {
        // The caller's object is changed at once, before the background update runs.
        record.updateTime = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            recordDao.update(record)
        }
    }

    fun add(item: String) {
        // One reading feeds both fields, so a new record starts with equal createTime and
        // updateTime.
        val mills = System.currentTimeMillis()
        val newItem = RecordEntity(0L, mills, mills, item)
        viewModelScope.launch(Dispatchers.IO) {
            recordDao.insert(newItem)
        }
    }

    fun delete(item: RecordEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            recordDao.delete(item)
        }
    }
}
