package app.ad.reward

import app.cache.strings.AppSdk

/**
 * Ids of the reward-ad placement: the mediation SDK's app id and the reward ad unit (code id).
 * A value the app's settings hold wins; else the shipped assets/reward_ad.prop gives it.
 */
object RewardAdIds {
    private const val FILE = "reward_ad.prop"

    val appId: String
        get() = setting("mediation_app_id")

    /** "" while no code id is set. */
    val rewardCodeId: String
        get() = setting("reward_ad_code_id")

    private fun setting(key: String): String =
        AppSdk.getStringOrDefault(key, AppSdk.getProperty(FILE, key, "")) ?: ""
}
