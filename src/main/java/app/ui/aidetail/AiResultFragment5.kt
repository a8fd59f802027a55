package app.ui.aidetail

import androidx.fragment.app.FragmentActivity
import app.launch.ActivityLauncher

class AiResultFragment5(
    private val activity: FragmentActivity,
    private val fragment: AiResultFragment,
) : Function0<Unit> {

    override fun invoke() {
        launchFinishPage()
    }

    private fun launchFinishPage() {
        // Results return under request code 1001; a null resolver sends null params.
        // launchForResult(activity, routeKey, params, requestCode, clearTask, singleTop, third flag)
        ActivityLauncher.launchForResult(
            activity,
            "CreateFinishPage",
            fragment.resolver?.getParams(),
            1001,
            false,
            false,
            false,
        )
    }
}
