package app.core.ads

import app.ad.reward.RewardAdIds

/** The reward-ad slot of the unlock dialog: its ad unit and the placement name it is logged under. */
object AnalyticsTracker {
    val adUnit: String
        get() = RewardAdIds.rewardCodeId

    val adPlacement: String = "unlock_dialog"
}
