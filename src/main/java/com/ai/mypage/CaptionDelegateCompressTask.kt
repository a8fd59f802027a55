/*
 * Loads one 30-record page of paint history for the delegate's current page number and the current
 * user.
 */
package com.ai.mypage

import app.ai.paint.AiPaintRepository
import app.account.login.VipStatusManager

class CaptionDelegateCompressTask(private val captionDelegate: CaptionDelegate) {
    suspend operator fun invoke(): Any? {
        val vipStatusManager = VipStatusManager.userId
        // A missing user id is sent as an empty string.
        return AiPaintRepository.fetchHistory(captionDelegate.currentPage, 30, vipStatusManager ?: "")
    }
}
