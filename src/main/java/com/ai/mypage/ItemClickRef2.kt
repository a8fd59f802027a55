/*
 * Passes a clicked index and history record straight to the delegate's onItemClick.
 */
package com.ai.mypage

import com.ai.data.AiHistoryRecord

class ItemClickRef2(private val host: CaptionDelegate) {
    operator fun invoke(index: Int, item: AiHistoryRecord) {
        this.host.onItemClick(index, item)
    }
}
