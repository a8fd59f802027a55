package com.ai.mypage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ai.data.AiHistoryRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The works history of the user's page: loads the signed-in user's AI records page by page (30 a
 * page, CaptionDelegateCompressTask) into [historyRecords]; onLoaded runs after each page that came.
 */
class CaptionDelegate(private val owner: LifecycleOwner, private val onLoaded: () -> Unit = {}) {

    /** The page the next load asks for, from 1. */
    var currentPage = 1
        private set

    /** Loads the next page; a failed request leaves the records and the page number as they are. */
    fun loadMore() {
        owner.lifecycleScope.launch {
            val page = withContext(Dispatchers.IO) {
                runCatching { CaptionDelegateCompressTask(this@CaptionDelegate)() }.getOrNull()
            } as? List<*> ?: return@launch
            historyRecords.addAll(page.filterIsInstance<AiHistoryRecord>())
            currentPage++
            onLoaded()
        }
    }

    /** A tap on the record at [index]: opens its preview over the owner's screen, paging from there. */
    fun onItemClick(index: Int, item: AiHistoryRecord) {
        val activity = owner as? FragmentActivity ?: (owner as? Fragment)?.activity ?: return
        owner.lifecycleScope.launch { CaptionDelegateShowTask(activity, item, index)() }
    }

    companion object {
        /** The records loaded so far; the preview pages through them by position. */
        val historyRecords: MutableList<AiHistoryRecord> = ArrayList()
    }
}
