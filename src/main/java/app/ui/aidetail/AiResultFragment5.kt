/*
 * Wraps a launch of the CreateFinishPage route as a no-argument callback, passing the fragment
 * resolver's params with request code 1001.
 */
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
        ActivityLauncher.launch(
            activity = activity,
            routeKey = "CreateFinishPage",
            params = fragment.resolver?.getParams(),
            requestCode = 1001,
            clearTask = false,
            singleTop = false,
        )
    }
}
