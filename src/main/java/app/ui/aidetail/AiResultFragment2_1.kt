/*
 * Saves the AI result through AiPaintRepository only when VipStatusManager yields a token;
 * otherwise it returns false.
 */
package app.ui.aidetail

import app.account.login.VipStatusManager
import app.ai.paint.AiPaintRepository

internal suspend fun AiResultFragment.checkAiResult(): Boolean {
    val token = VipStatusManager.getToken()
    return if (token != null) {
        // A null or non-numeric record id falls back to -1.
        val recordId = getRecordIdValue()?.toIntOrNull() ?: -1
        AiPaintRepository.saveResult(recordId, token)
    } else {
        false
    }
}
