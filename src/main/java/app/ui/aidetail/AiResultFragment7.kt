/*
 * Supplies a one-argument callback; each invocation calls cancel on the AnalyticsTracker it
 * receives.
 */
package app.ui.aidetail

import core.common.stats.tracker.AnalyticsTracker
import kotlin.jvm.internal.Lambda

internal object AiResultFragment7 : Lambda<Unit>(1), Function1<AnalyticsTracker, Unit> {

    override fun invoke(p1: AnalyticsTracker) {
        cancelTask(p1)
    }

    private fun cancelTask(tracker: AnalyticsTracker) {
        tracker.cancel()
    }
}
