/*
 * Gates navigation on ad status: a non-null status from ShareAdHelper moves the fragment on.
 */
package app.ui.aidetail

import androidx.fragment.app.FragmentActivity
import app.ad.dialog.ShareAdHelper
import app.ad.dialog.ToastUtil

internal class AiResultFragment9(
    private val activity: FragmentActivity,
    private val fragment: AiResultFragment,
) : Function0<Unit> {

    override fun invoke() {
        showResult()
    }

    private fun showResult() {
        // Skips all UI work once the activity is finishing or destroyed.
        if (activity.isDestroyed || activity.isFinishing) return
        when (ShareAdHelper.getAdStatus()) {
            // With no ad status, the user gets the cm2_prepare_ad toast and stays put.
            null -> {
                ToastUtil.showToast(activity, R.string.cm2_prepare_ad)

            }
            else -> fragment.navigateNext()
        }
    }
}
