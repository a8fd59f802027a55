/*
 * Wraps a mediation-SDK rewarded ad (GMRewardAd) as a CacheLoader.ActivityLoader that the cache
 * layer can show, query and destroy. loadWithActivity attaches a GMRewardedAdListener and then
 * displays the ad. The listener's callbacks log through AnalyticsTracker, mark show and click on
 * the adapter, forward events to the AdListener from getListener(), and pass a verified reward to
 * the BeginCallback as a RewardTypeProvider. eCPM, rit id, ad type and readiness are all read from
 * the wrapped ad, some through EcpmUtils. destroy detaches the listener before releasing the ad.
 */
package app.cache.loader2;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import support.lang.checks.TextUtils2;

import app.camera.ui.StringHelper;

import app.ads.model.request.AdListener;
import ads.mediation.ecpm.EcpmUtils;
import app.core.analytics.log.util.AnalyticsTracker;
import app.cache.loader.BeginCallback;
import app.cache.loader.CacheLoader;
import app.cache.loader.PageRequest;

public final class RewardAdAdapter extends CacheLoader.ActivityLoader {
    /**
     * The wrapped SDK ad; showing, every query and destroy all act on this one instance.
     */
    public final GMRewardAd rewardAd;

    public RewardAdAdapter(GMRewardAd rewardAd, PageRequest pageRequest) {
        super(pageRequest);
        TextUtils2.checkNotNull(rewardAd, StringHelper.transform(""));
        TextUtils2.checkNotNull(pageRequest, StringHelper.transform(""));
        this.rewardAd = rewardAd;
    }

    @Override
    public String getTag() {
        return StringHelper.transform("");
    }

    @Override
    public void loadWithActivity(Activity activity,final BeginCallback beginCallback) {
        TextUtils2.checkNotNull(activity, StringHelper.transform(""));
        GMRewardedAdListener adListener = new GMRewardedAdListener() {
            public void onRewardClick() {
                AnalyticsTracker.instance.info(getTag(),adNameOf(RewardAdAdapter.this) + StringHelper.transform("") + getEcpm() + StringHelper.transform("") + getRitId());
                reportClick(RewardAdAdapter.this);
                // getListener() may return null when no AdListener is attached, so every
                // forwarding callback checks for null first.
                AdListener listener = getListener();
                if (listener != null) {
                    listener.onAdClicked();
                }
            }



            // Reward verification is the only callback that uses beginCallback; it logs the verify
            // flag, name, amount and custom data first.
            public void onRewardVerify(RewardItem rewardItem) {
                TextUtils2.checkNotNull(rewardItem, StringHelper.transform(""));
                AnalyticsTracker.instance.info(getTag(),
                        adNameOf(RewardAdAdapter.this)
                                + StringHelper.transform("")
                                + rewardItem.rewardVerify()
                                + StringHelper.transform("")
                                + rewardItem.getRewardName()
                                + StringHelper.transform("")
                                + rewardItem.getAmount()
                                + StringHelper.transform("")
                                + rewardItem.getCustomData() + ")");
                // beginCallback may be null, in which case the reward is only logged.
                if (beginCallback != null) {
                    beginCallback.onBegin(new RewardTypeProvider(rewardItem));
                }
            }



            public void onRewardedAdClosed() {
                AnalyticsTracker.instance.info(getTag(),adNameOf(RewardAdAdapter.this) + StringHelper.transform("") +  getEcpm() + StringHelper.transform("") +  getRitId());
                AdListener listener = getListener();
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }



            public void onRewardedAdShow() {
                AnalyticsTracker.instance.info(getTag(),adNameOf(RewardAdAdapter.this) + StringHelper.transform("")+  getEcpm() + StringHelper.transform("") +  getRitId() + ".");
                // The show is marked on the adapter before the impression reaches the listener, so
                // listener code already sees the ad as shown.
                reportShow(RewardAdAdapter.this);
                AdListener listener = getListener();
                if (listener != null) {
                    listener.onAdImpression();
                }
            }



            // A show failure is logged as a warning with the eCPM, rit id and AdError, then
            // forwarded as onAdShowFailed.
            public void onRewardedAdShowFail(AdError adError) {
                TextUtils2.checkNotNull(adError, StringHelper.transform(""));
                AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(),adNameOf(RewardAdAdapter.this)
                        + StringHelper.transform("")
                        +  getEcpm() + StringHelper.transform("")
                        +  getRitId()
                        + StringHelper.transform("")
                        + adError, null, 4, null);
                AdListener listener = getListener();
                if (listener != null) {
                    listener.onAdShowFailed();
                }
            }



            // Skip, completion and video error are only logged; none of them reaches the
            // AdListener or the BeginCallback.
            public void onSkippedVideo() {
                AnalyticsTracker.instance.info(getTag(), TextUtils2.concat(adNameOf(RewardAdAdapter.this), StringHelper.transform("")));
            }



            public void onVideoComplete() {
                AnalyticsTracker.instance.info(getTag(), TextUtils2.concat(adNameOf(RewardAdAdapter.this), StringHelper.transform("")));
            }



            public void onVideoError() {
                AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(),TextUtils2.concat(adNameOf(RewardAdAdapter.this), StringHelper.transform("")), null, 4, null);
            }

        };
        // The listener is set before showRewardAd so that callbacks raised by the display find it
        // in place.
        rewardAd.setRewardAdListener(adListener);
        rewardAd.showRewardAd(activity);
    }

    /**
     * These static helpers take the adapter explicitly, and the anonymous listener passes
     * RewardAdAdapter.this to them.
     */
    public static final String adNameOf(RewardAdAdapter rewardAdAdapter) {
        return rewardAdAdapter.getAdName();
    }

    public static final void reportClick(RewardAdAdapter rewardAdAdapter) {
        rewardAdAdapter.markClicked();
    }

    public static final void reportShow(RewardAdAdapter rewardAdAdapter) {
        rewardAdAdapter.markShown();
    }

    @Override
    public Double getEcpm() {
        return EcpmUtils.getEcpmDouble(rewardAd);
    }

    @Override


    public Integer getAdType() {
        // The type is the fixed reward constant mapped through EcpmUtils; it does not depend on
        // the state of the ad.
        return EcpmUtils.mapAdType(ads.mediation.ecpm.AnalyticsTracker.REWARD);
    }

    @Override

    public void destroy() {
        AnalyticsTracker.warn$default(AnalyticsTracker.instance, getTag(), TextUtils2.concat(getAdName(), StringHelper.transform("")), null, 4, null);
        // Clearing the listener before destroy means SDK callbacks after release no longer reach
        // this adapter or its AdListener.
        rewardAd.setRewardAdListener(null);
        rewardAd.destroy();
    }

    @Override

    public boolean isReady() {
        return rewardAd.isReady();
    }

    @Override



    public String getEcpmInfo() {
        GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
        // When the SDK reports no show eCPM, null is returned without calling EcpmUtils.
        if (showEcpm == null) {
            return null;
        }
        return EcpmUtils.mapAdnName(showEcpm, ads.mediation.ecpm.AnalyticsTracker.REWARD);
    }

    @Override

    public String getRitId() {
        // The rit id comes from the shown ad through EcpmUtils and also appears in the click,
        // close, show and failure log lines.
        return EcpmUtils.getShowRitId(rewardAd);
    }

}
