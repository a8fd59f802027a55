/*
 * Decides whether to show an unlock dialog, and which one, from three inputs: a remotely loaded
 * quota, per-day share and ad counts kept in AppPrefs, and plan options from AbPlanConfig.
 * requestConfig fills pendingConfig in the background, and isShareLimitReached reads it;
 * showShareDialogAll takes its quota as an argument instead. Both methods build an allowance from
 * today's shares, plus today's ads, plus a base that depends on whether the install is under 24
 * hours old. showShareDialogAll picks an option list, trims each option's buttons and opens at
 * most one UnlockDialog. Its share and ad actions feed setShareTimesFlag and setAdTimesFlag, which
 * raise the daily counts that later calls read.
 */
package app.ad.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import app.ai.bean.RewardConfig
import app.ad.bean.UnlockQuota
import app.cache.strings.AppSdk
import app.ad.config.UnlockConfigSource
import app.config.loader.AbPlanConfig
import app.ai.paint.AiPaintRepository
import app.ad.reward.RewardAdIds
import app.ad.reward.RewardAdManager
import app.account.login.VipStatusManager
import ui.unlock.UnlockDialog
import app.ad.util.dialog.DialogShowHelper
import common.data.prefs.store.AppPrefs
import app.share.params.ShareInfo
import app.share.params.wx.ShareDialogManager
import app.widget.holder.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

object ActivityResolver {
    val TYPE_FIRST = 1
    val TYPE_SECOND = 2
    val TYPE_NONE = 0

    /**
     * Stays null until requestConfig assigns a result; while it is null, isShareLimitReached
     * returns false and each requestConfig call tries again.
     */
    var pendingConfig : UnlockQuota? = null

    @JvmStatic
    val PAGE_NAME = "https://sj.qq.com/appdetail/com.example.demoapp"

    /**
     * The parse runs on the IO dispatcher and its result is assigned on Main. A thrown exception
     * is swallowed and leaves pendingConfig null, and a null configUrl assigns null. then runs on
     * Main after every attempt, whether it succeeded or not. When a config is already held,
     * nothing is launched and then is not called.
     */
    fun requestConfig(then: (() -> Unit)? = null) {
        if (pendingConfig == null) {
            MainScope().launch(Dispatchers.Main) {
                try {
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
        if (pendingConfig == null) return false
        // A missing plan config counts as reached, while a missing quota counts as not reached.
        val adConfig = AbPlanConfig.getInstance().value ?: return true
        val shareTimes = getCountShare()
        val adTimes = getCountWatchAd()
        val firstLaunchTime = AppSdk.getInstallTime()
        // 86,400,000 fits in an Int, so this product does not overflow.
        val DAY = 24 * 60 * 60 * 1000
        // Within the first 86,400,000 ms (24 h) after first launch the base allowance is mxFtFirstDay,
        // after that mxFtOther.
        val squar = if (System.currentTimeMillis() - firstLaunchTime <= DAY ) 1 else 0
        // The safe calls fall back to 0 on both sides if pendingConfig is null when read here.
        val adCount = (pendingConfig?.total ?: 0) - (pendingConfig?.used ?: 0)
        val limit = shareTimes + adTimes + if (squar != 0 ) adConfig.mxFtFirstDay else adConfig.mxFtOther
        // Returns true once the remaining count (total - used) covers the limit. Example: 1 share,
        // 0 ads, mxFtFirstDay 3 gives a limit of 4; total 10, used 5 leaves 5 >= 4, so true.
        val k = if (adCount >= limit) 0 else limit - adCount
        if (k == 0) {
            return true
        }
        return false
    }

    /**
     * Returns true only when a dialog was shown. It returns false when the plan config is missing,
     * when no option qualifies and the fallback does not apply, or when dialogAction is unknown.
     * The callbacks are forwarded unchanged from the dialog's buttons, except onShareSuccess and
     * onAdRewarded, which fire only after a counted share or a rewarded ad.
     */
    fun showShareDialogAll(
        context : Context,
        scanId : String,
        config : UnlockQuota,
        dialogAction: Int = TYPE_NONE,
        onCloseClick: (() -> Unit)? = null,
        onContinueClick: (() -> Unit)? = null,
        onAdRewarded: (() -> Unit)? = null,
        onShareSuccess: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        onVipClick: (() -> Unit)? = null
    ): Boolean {
        val adConfig = AbPlanConfig.getInstance().value ?: return false
        val shareTimes = getCountShare()
        val adTimes = getCountWatchAd()
        val firstLaunchTime = AppSdk.getInstallTime()
        val DAY = 24 * 60 * 60 * 1000
        // Uses the same first-24-hours rule as isShareLimitReached.
        val squar = System.currentTimeMillis() - firstLaunchTime <= DAY
        val allUsed = config.total - config.used
        isAdTimesFlag()
        isShareTimesFlag()
        val limit = shareTimes + adTimes + if (squar) adConfig.mxFtFirstDay else adConfig.mxFtOther
        // Caps the allowance at the quota total. Example: total 3 with limit 4 gives k = 3.
        val k = min(limit , config.total)
        val haveShareOrAdTime = shareTimes > 0 || adTimes > 0
        // Example: total 10 and used 8 leave allUsed 2. With 1 share, 0 ads and mxFtFirstDay 3,
        // limit and k are 4, so dialogTimesType is 2. With used 5, allUsed is 5 >= 4, so the type
        // is 0.
        val dialogTimesType = if (allUsed >= k) 0 else k - allUsed
        // An unknown dialogAction yields null, which skips the loop. Because the fallback below
        // also needs TYPE_NONE, the method then returns false.
        val dialogConfigList = when (dialogAction) {
            TYPE_NONE -> adConfig.createBtn
            TYPE_FIRST -> adConfig.createDonePage
            TYPE_SECOND -> adConfig.vipPageBack
            else -> null
        }
        // The ad and share buttons survive only while today's counts stay below the plan's daily
        // caps. Example: mxATms 2 with 2 ads watched today removes the ad button.
        val mayAddBtnA = adConfig.mxATms > adTimes
        val mayAddBtnC = adConfig.mxSTms > shareTimes
        // Only the first option that matches and still carries an ad, share or VIP button gets a
        // dialog. Later options are never looked at once one is shown.
        dialogConfigList?.forEach {
            // Candidates are options whose leftTimes equals the computed type and whose received
            // flag matches whether any share or ad happened today.
            if (it.matchesType(dialogTimesType, haveShareOrAdTime)) {
                // Before anything has been used, a matching option loses its ad, continue and
                // share buttons.
                if (config.used == 0) {
                    // These flag changes are written onto the option object taken from the plan
                    // list.
                    it.isAdBtn = false
                    it.isContinueBtn = false
                    it.isShareBtn = false
                }
                if (it.isAdBtn && !mayAddBtnA) {
                    it.isAdBtn = false
                }
                if (it.isShareBtn && !mayAddBtnC) {
                    it.isShareBtn = false
                }
                // TYPE_SECOND never shows VIP or continue, TYPE_FIRST never shows continue, and
                // TYPE_NONE hides continue only when the computed type is 0.
                when (dialogAction) {
                    TYPE_SECOND -> {
                        it.isVipBtn = false
                        it.isContinueBtn = false
                        if (!it.isAdBtn && !it.isShareBtn) {
                            // This acts as a continue: an option left with neither an ad nor a
                            // share button is passed over and the next one is tried.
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
                // Without login or ads the ad button goes; the dialog below still opens for a
                // share or VIP button.
                if (!VipStatusManager.isLoggedIn() || !RewardAdManager.isAdEnabled()) {
                    it.isAdBtn = false
                }
                if ((it.isAdBtn || it.isShareBtn || it.isVipBtn)) {
                    val dia = UnlockDialog(context, scanId)
                    dia.setConfig(it)
                    dia.setOnContinueClick {
                        onContinueClick?.invoke()
                    }
                    dia.setOnCloseClick {
                        onCloseClick?.invoke()
                    }
                    dia.setOnVipUnlock {
                        onVipClick?.invoke()
                    }
                    // The share page uses the option's shareTitle and shareDes, and
                    // isShareTimeLine selects the share target mode passed to createWebpage.
                    dia.setOnShareClick {
                        val drawable = AppContextHolder.getContext().resources.getDrawable(2131231705)
                        val bitmap = (drawable as? BitmapDrawable)?.bitmap
                        val title = it.shareTitle
                        val desc = it.shareDes
                        // fall back to default texts when the option has none
                        val shareTitle = if (title.isNullOrEmpty()) AppContextHolder.getContext().resources.getString(com.qq.e.R.string.app_name) else title
                        val shareDesc = if (desc.isNullOrEmpty()) AppContextHolder.getContext().resources.getString(2131887034) else desc
                        val shareInfo = ShareInfo.createWebpage(it.isShareTimeLine, PAGE_NAME, bitmap, shareTitle, shareDesc)
                        val shareManager = ShareDialogManager.getLazyInstance().value
                        // The trailing lambda only shows a toast. A true return from doShare is
                        // what counts the share: it records the flag and daily count, closes the
                        // dialog and calls onShareSuccess.
                        if (shareManager.doShare(context, shareInfo) {
                                val message = String.format(context.getString(2131887044), context.getString(2131887213))
                                ToastUtil.showToast(context, message)
                            }) {
                            setShareTimesFlag(true)
                            dia.dismiss()
                            onShareSuccess?.invoke()
                        }
                    }
                    dia.setOnAdClick {
                        // The reward is tracked per click. It is set in onRewardVerify when
                        // isAdCloseReward is false, or at close when it is true. Either way the ad
                        // is counted and onAdRewarded runs only at close, once. The dialog is
                        // dismissed as soon as the ad shows.
                        var rewarded = false
                        RewardAdManager.showRewardAd(
                            RewardAdIds.appId,
                            RewardAdIds.rewardCodeId,
                            onAdShow = {
                                dia.dismiss()
                            },
                            onRewardVerify = {
                                if (!it.isAdCloseReward) {
                                    rewarded = true
                                }
                            },
                            onAdClose = {
                                if (it.isAdCloseReward) {
                                    rewarded = true
                                }
                                if (rewarded) {
                                    setAdTimesFlag(true)
                                    onAdRewarded?.invoke()
                                }
                            },
                            onError = {
                                ToastUtil.showToastById(context, 2131886109)
                            }
                        )
                    }
                    dia.setOnDismiss {
                        onDismiss?.invoke()
                    }
                    DialogShowHelper.show(dia)
                    return true
                }
            }
        }

        // Fallback when no option was shown: with nothing remaining to unlock and no action type,
        // a dialog offering only the VIP button is shown.
        if (dialogTimesType == 0  && dialogAction == TYPE_NONE ){
            val dialog = UnlockDialog(context, scanId)
            // A fresh option with only the VIP button; no share or ad handlers are attached, so
            // only continue, close, VIP and dismiss respond.
            val option = RewardConfig()
            option.isVipBtn = true
            dialog.setConfig(option)
            dialog.setOnContinueClick {
                onContinueClick?.invoke()
            }
            dialog.setOnCloseClick {
                onCloseClick?.invoke()
            }
            dialog.setOnVipUnlock {
                onVipClick?.invoke()
            }
            dialog.setOnDismiss {
                onDismiss?.invoke()
            }
            DialogShowHelper.show(dialog)
            return true
        }else{
            return false
        }
    }

    /**
     * Example: an option with leftTimes 2 and received 1 matches value 2 only when hasTimes is
     * true.
     */
    fun RewardConfig.matchesType(value: Int, hasTimes: Boolean): Boolean {
        val byValue = this.leftTimes == value
        // received 1 matches users who shared or watched an ad today, 0 matches those who have
        // not.
        val byShare = if (hasTimes) this.received == 1 else this.received == 0
        return byValue && byShare
    }

    // stored as "time,count"; the count only applies to the current day
    fun getCount(key: String): Int {
        val countStr = AppPrefs.getInstance().getString(key)
        var count = 0
        if (!TextUtils.isEmpty(countStr)) {
            val split = countStr?.split(",")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            // The trailing empty piece is dropped first, so a value such as "t," has one part and
            // yields 0.
            if (split?.size != 2) return count
            val time = split[0].toLong()
            val current = System.currentTimeMillis()
            // A stamp from another day means today's count is 0, even though the stored value is
            // left in place.
            if (CalendarHelper.INSTANCE.isSameDay(time, current)) {
                try {
                    count = split[1].toInt()
                } catch (e: NumberFormatException) {
                }
            }
        }
        return count
    }

    /**
     * Increments today's count and rewrites the stamp to now. Example: a same-day stored count of
     * 2 becomes "now,3", and a count from an earlier day restarts at "now,1". A time that fails to
     * parse is read as 0, which is not the same day as now, so the count restarts at 1.
     */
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
                if (CalendarHelper.INSTANCE.isSameDay(time, spTime)) count = split[1].toInt()
            }
        }
        AppPrefs.getInstance().putString(key, (time.toString() + "," + (count + 1)))
    }

    /**
     * Only true records key_last_add_time and bumps the daily share count; false just stores the
     * flag.
     */
    fun setShareTimesFlag(flag: Boolean) {
        AppPrefs.getInstance().putBoolean("key_share_times_flag", flag)
        if (flag) {
            val current = System.currentTimeMillis()
            AppPrefs.getInstance().putLong("key_last_add_time", current)
            saveWatchTimes("key_count_share")
        }
    }

    fun isShareTimesFlag(): Boolean {
        return AppPrefs.getInstance().getBoolean("key_share_times_flag")
    }

    /**
     * Mirrors setShareTimesFlag for ads. Both methods write the same key_last_add_time, so it
     * holds the later of the two events.
     */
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

    /**
     * Returns the moment of the latest counted share or rewarded ad, as written by either flag
     * setter.
     */
    fun getLastAddTime(): Long {
        return AppPrefs.getInstance().getLong("key_last_add_time")
    }

    /**
     * These are today's totals only; both readers return 0 once the stored stamp falls on another
     * day.
     */
    fun getCountWatchAd(): Int {
       return getCount("key_count_watch_ad")
    }

    fun getCountShare(): Int {
        return getCount("key_count_share")
    }
}
