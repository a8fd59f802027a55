package app.ad.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import app.ai.bean.RewardConfig
import app.ad.bean.UnlockOption
import app.cache.strings.AppSdk
import app.ad.config.UnlockConfigSource
import app.ai.bean.AdPolicy
import app.ai.paint.AiPaintRepository
import app.ad.reward.RewardAdIds
import app.ad.reward.RewardAdManager
import ui.unlock.UnlockDialog
import app.ad.util.dialog.DialogShowHelper
import app.common.prefs.sp.AppPrefs
import app.share.params.ShareInfo
import app.share.params.wx.ShareDialogManager
import com.base.app.BaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

object ActivityResolver {
    val TYPE_FIRST = 1
    val TYPE_SECOND = 2
    val TYPE_NONE = 0

    var pendingConfig : RewardConfig? = null

    @JvmStatic
    val PAGE_NAME = "https://sj.qq.com/appdetail/com.example.demoapp"

    fun requestConfig(then: (() -> Unit)? = null) {
        // When a config is already held, nothing is fetched and then is not invoked.
        if (pendingConfig == null) {
            MainScope().launch(Dispatchers.Main) {
                try {
                    // A failed or empty fetch leaves pendingConfig null, so the next call fetches
                    // again; then still runs after a failure.
                    pendingConfig = withContext(Dispatchers.IO) {
                        UnlockConfigSource.configUrl?.let { AiPaintRepository.parseChangeImagesFrom(it) }
                    }
                } catch (e: Exception) {
                }
                then?.invoke()
            }
        }
    }

    fun isShareLimitReached(): Boolean {
        // With no config loaded this always reports false, and with no ad policy always true.
        if (pendingConfig == null) return false
        val adConfig = AdPolicy.getInstance().adConfig ?: return true
        val shareTimes = getCountShare()
        val adTimes = getCountWatchAd()
        val firstLaunchTime = BaseApp.getFirstLaunchTime()
        val DAY = 24 * 60 * 60 * 1000
        // Within the first 86,400,000 ms (24 h) after first launch the base allowance is limitA,
        // after that limitB.
        val squar = if (System.currentTimeMillis() - firstLaunchTime <= DAY ) 1 else 0
        val adCount = (pendingConfig?.total ?: 0) - (pendingConfig?.used ?: 0)
        val limit = shareTimes + adTimes + if (squar != 0 ) adConfig.limitA else adConfig.limitB
        // Returns true once the remaining count (total - used) covers the limit. Example: 1 share,
        // 0 ads, limitA 3 gives a limit of 4; total 10, used 5 leaves 5 >= 4, so true.
        val k = if (adCount >= limit) 0 else limit - adCount
        if (k == 0) {
            return true
        }
        return false
    }

    fun showShareDialogAll(
        context : Context,
        scanId : String,
        config : RewardConfig,
        dialogAction: Int = TYPE_NONE,
        onCloseClick: (() -> Unit)? = null,
        onContinueClick: (() -> Unit)? = null,
        onAdRewarded: (() -> Unit)? = null,
        onShareSuccess: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ): Boolean {
        val adConfig = AdPolicy.getInstance().adConfig ?: return false
        val shareTimes = getCountShare()
        val adTimes = getCountWatchAd()
        val firstLaunchTime = BaseApp.getFirstLaunchTime()
        val DAY = 24 * 60 * 60 * 1000
        val squar = System.currentTimeMillis() - firstLaunchTime <= DAY
        val allUsed = config.total - config.used
        isAdTimesFlag()
        isShareTimesFlag()
        val limit = shareTimes + adTimes + if (squar) adConfig.limitA else adConfig.limitB
        // The limit is capped at total, and dialogTimesType is how far the remaining count falls
        // short of it. Example: limit 4, total 10, used 8 leaves 2, so the type is 4 - 2 = 2.
        val k = min(limit , config.total)
        val haveShareOrAdTime = shareTimes > 0 || adTimes > 0
        val dialogTimesType = if (allUsed >= k) 0 else k - allUsed
        val dialogConfigList = when (dialogAction) {
            TYPE_NONE -> adConfig.listNone
            TYPE_FIRST -> adConfig.listFirst
            TYPE_SECOND -> adConfig.listSecond
            else -> null
        }
        val mayAddBtnA = adConfig.countA > adTimes
        val mayAddBtnC = adConfig.countB > shareTimes
        // Only the first option that matches and still carries flag A, flag C or skip gets a
        // dialog. Later options are never looked at once one is shown.
        dialogConfigList?.forEach {
            if (it.matchesType(dialogTimesType, haveShareOrAdTime)) {
                // Before anything has been used, a matching option is hidden and loses its
                // continue button and flag C.
                if (config.used == 0) {
                    it.isVisible = false
                    it.isContinueBtn = false
                    it.isFlagC = false
                }
                if (it.isFlagA && !mayAddBtnA) {
                    it.isVisible = false
                }
                if (it.isFlagC && !mayAddBtnC) {
                    it.isFlagC = false
                }
                when (dialogAction) {
                    TYPE_SECOND -> {
                        it.isFlagB = false
                        it.isContinueBtn = false
                        if (!it.isFlagA && !it.isFlagC) {
                            // This acts as a continue: an option left with neither flag A nor flag
                            // C is passed over and the next one is tried.
                            return@forEach
                        }
                    }

                    TYPE_NONE -> {
                        if (dialogTimesType == 0) {
                            it.isContinueBtn = false
                        }
                    }

                    TYPE_FIRST -> {
                        it.isContinueBtn = false
                    }
                }
                // Hiding here does not stop the dialog below, which still opens when a flag or
                // skip is set.
                if (!AppSdk.isLoginAvailable() || !RewardAdManager.isAdEnabled()) {
                    it.isVisible = false
                }
                if ((it.isFlagA || it.isFlagC || it.isSkip())) {
                    val dia = UnlockDialog(context, scanId)
                    dia.setDialogDes(it)
                    dia.setOnContinueClick {
                        onContinueClick?.invoke()
                    }
                    dia.setOnCloseClick {
                        onCloseClick?.invoke()
                    }
                    dia.setOnShareClick {
                        val drawable = BaseApp.getContext().resources.getDrawable(2131231705)
                        val bitmap = (drawable as? BitmapDrawable)?.bitmap
                        val title = it.shareTitle
                        val desc = it.shareDesc
                        // fall back to default texts when the option has none
                        val shareTitle = if (title.isNullOrEmpty()) BaseApp.getContext().resources.getString(com.qq.e.R.string.app_name) else title
                        val shareDesc = if (desc.isNullOrEmpty()) BaseApp.getContext().resources.getString(2131887034) else desc
                        val shareInfo = ShareInfo.create(it.shareScene, PAGE_NAME, bitmap, shareTitle, shareDesc)
                        val shareManager = ShareDialogManager.getInstance()
                        if (shareManager.share(context, shareInfo) {
                                val message = String.format(context.getString(2131887044), context.getString(2131887213))
                                ToastUtils.show(context, message)
                            }) {
                            // Only a share that reports success counts toward today's share total
                            // and closes the dialog.
                            setShareTimesFlag(true)
                            dia.dismiss()
                            onShareSuccess?.invoke()
                        }
                    }
                    dia.setOnAdClick {
                        // isRewardOnClose decides whether the reward is earned at verify time or
                        // at close. Either way it is granted only in onAdClose, after the ad is
                        // gone.
                        var rewarded = false
                        RewardAdManager.showRewardAd(
                            RewardAdIds.appId,
                            RewardAdIds.rewardCodeId,
                            onAdShow = {
                                dia.dismiss()
                            },
                            onRewardVerify = {
                                if (!it.isRewardOnClose) {
                                    rewarded = true
                                }
                            },
                            onAdClose = {
                                if (it.isRewardOnClose) {
                                    rewarded = true
                                }
                                if (rewarded) {
                                    setAdTimesFlag(true)
                                    onAdRewarded?.invoke()
                                }
                            },
                            onError = {
                                ToastUtils.show(context, 2131886109)
                            }
                        )
                    }
                    dia.onDismiss {
                        onDismiss?.invoke()
                    }
                    DialogShowHelper.show(dia)
                    return true
                }
            }
        }

        // Fallback when no option was shown: with nothing remaining to unlock and no action type,
        // a dialog offering only flag B is shown.
        if (dialogTimesType == 0  && dialogAction == TYPE_NONE ){
            val dialog = UnlockDialog(context, scanId)
            val option = UnlockOption()
            option.isFlagB = true
            dialog.setDialogDes(option)
            dialog.setOnContinueClick {
                onContinueClick?.invoke()
            }
            dialog.onDismiss {
                onDismiss?.invoke()
            }
            DialogShowHelper.show(dialog)
            return true
        }else{
            return false
        }
    }

    fun UnlockOption.matchesType(value: Int, hasTimes: Boolean): Boolean {
        val byValue = this.leftTimes == value
        // shareType 1 matches users who shared or watched an ad today, 0 matches those who have
        // not.
        val byShare = if (hasTimes) this.shareType == 1 else this.shareType == 0
        return byValue && byShare
    }

    // stored as "time,count"; the count only applies to the current day
    fun getCount(key: String): Int {
        val countStr = AppPrefs.getInstance().getString(key)
        var count = 0
        if (!TextUtils.isEmpty(countStr)) {
            val split = countStr?.split(",")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            // Anything other than exactly "time,count" counts as 0, and so does a count stored on
            // an earlier day.
            if (split?.size != 2) return count
            val time = split[0].toLong()
            val current = System.currentTimeMillis()
            if (ShareAdHelper.isSameDay(time, current)) {
                try {
                    count = split[1].toInt()
                } catch (e: NumberFormatException) {
                }
            }
        }
        return count
    }

    fun saveWatchTimes(key: String) {
        val time = System.currentTimeMillis()
        var count = 0
        val sp = AppPrefs.getInstance()
        val countStr = sp.getString(key, null)
        if (!TextUtils.isEmpty(countStr)) {
            val split = countStr?.split(",")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            if (split?.size == 2) {
                var spTime = 0L
                try {
                    spTime = split[0].toLong()
                } catch (e: NumberFormatException) {
                }
                // A count from an earlier day is dropped, so the first save of a new day writes 1.
                // Example: "t,2" from today becomes "now,3", and from yesterday becomes "now,1".
                if (ShareAdHelper.isSameDay(time, spTime)) count = split[1].toInt()
            }
        }
        // The stored time always moves to now, so the day check follows the latest save.
        AppPrefs.getInstance().putString(key, (time.toString() + "," + (count + 1)))
    }

    fun setShareTimesFlag(flag: Boolean) {
        AppPrefs.getInstance().putBoolean("key_share_times_flag", flag)
        // Passing false only clears the flag. It leaves the last-add time and the daily count as
        // they are.
        if (flag) {
            val current = System.currentTimeMillis()
            AppPrefs.getInstance().putLong("key_last_add_time", current)
            saveWatchTimes("key_count_share")
        }
    }

    fun isShareTimesFlag(): Boolean {
        return AppPrefs.getInstance().getBoolean("key_share_times_flag")
    }

    fun setAdTimesFlag(flag: Boolean) {
        AppPrefs.getInstance().putBoolean("key_ad_times_flag", flag)
        if (flag) {
            val current = System.currentTimeMillis()
            AppPrefs.getInstance().putLong("key_last_add_time", current)
            saveWatchTimes("key_count_watch_ad")
        }
    }

    fun isAdTimesFlag(): Boolean {
        return AppPrefs.getInstance().getBoolean("key_ad_times_flag")
    }

    fun getLastAddTime(): Long {
        return AppPrefs.getInstance().getLong("key_last_add_time")
    }

    fun getCountWatchAd(): Int {
       return getCount("key_count_watch_ad")
    }

    fun getCountShare(): Int {
        return getCount("key_count_share")
    }
}
