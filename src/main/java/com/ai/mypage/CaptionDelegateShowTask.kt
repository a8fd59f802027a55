/*
 * Opens the paint preview for one history record, using the captured window as backdrop and
 * passing the shared CaptionDelegate.historyRecords list with this task's index as position.
 */
package com.ai.mypage

import androidx.fragment.app.FragmentActivity
import com.ai.data.AiHistoryRecord
import com.ai.data.PreviewParams
import app.ui.image.ViewBitmapUtils
import painter.PaintPreview

class CaptionDelegateShowTask(private val activity: FragmentActivity, private val record: AiHistoryRecord, private val index: Int) {
    /**
     * Being a suspend operator, it is run as task() from a coroutine.
     */
    suspend operator fun invoke() {
        // Hand the current screen over as the preview's backdrop before opening it.
        PaintPreview.setBackground(ViewBitmapUtils.captureBitmap(this.activity.window?.decorView))
        val parameters = PreviewParams().apply { source = "MyPage" }
        // styleId is null when the record has no style.
        PaintPreview.start(
            this.activity, this.record.type, this.record.result,
            this.record.prompt, styleId = this.record.style?.id, extra = null,
            params = parameters, records = CaptionDelegate.historyRecords, position = this.index
        )
    }
}
