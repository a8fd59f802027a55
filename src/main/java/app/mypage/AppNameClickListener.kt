/*
 * A function object used as the click handler for the app-name image. It logs "VIPGuidePage" and
 * then opens "DiscoverPage" through ActivityLauncher.
 */
package app.mypage

import androidx.appcompat.widget.AppCompatImageView
import com.app.analytics.events.logEvent
import app.launch.SimpleLauncher as ActivityLauncher

object AppNameClickListener: (AppCompatImageView) -> Unit {


    override fun invoke(view: AppCompatImageView) {
        openDiscoverPage(view)
    }

    fun openDiscoverPage(view: AppCompatImageView) {
        logEvent("VIPGuidePage")
        ActivityLauncher.launch(view.context,"DiscoverPage")
    }
}
