package app.ad.reward

import app.ads.impl.RewardAdConfig
import app.cache.strings.AppSdk

/** Ids of the reward-ad placement: the app id of the ad config, the code id from remote settings. */
object RewardAdIds {
    val appId: String
        get() = RewardAdConfig().appId

    /** "" while no code id is set. */
    val rewardCodeId: String
        get() = AppSdk.getStringOrDefault("reward_ad_code_id", "") ?: ""
}
