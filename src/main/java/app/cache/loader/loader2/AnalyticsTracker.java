/*
 * Loads one rewarded video ad through the bytedance msdk mediation SDK and reports the outcome to
 * the caller's AdLoadListener. request builds a GMRewardAd, keeps it in the rewardAd field and
 * starts loading; the SDK callbacks then log, check isCancelled() and either notify the listener
 * or pass the result to inherited handlers. cancel destroys whatever ad the field holds. The
 * static helpers only forward to inherited methods, so the anonymous callback can reach them
 * through the outer instance.
 */
package app.cache.loader.loader2;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import kotlin.Unit;
import base.lang.checks.TextUtils2;
import kotlin.jvm.functions.Function0;

import app.camera.ui.StringHelper;

import app.ads.model.request.AdPlacement;
import app.ads.model.request.AdsProvider;
import app.ads.model.request.PlacementKey;
import app.cache.loader.CacheLoader;
import app.cache.loader.PageRequest;
import app.ads.model.request.PermissionCallback.ActivityRetryScheduler;
import app.ads.model.request.AdLoadListener;
import app.cache.loader2.RewardAdAdapter;
import ads.mediation.sdk.request.cancel.PermissionCallback;
import ads.mediation.ecpm.EcpmUtils;

public final class AnalyticsTracker extends ActivityRetryScheduler<PageRequest, CacheLoader> {

    /**
     * Holds the ad from the latest request so cancel can destroy it; null before any request and
     * after cancel.
     */
    public GMRewardAd rewardAd;

    @Override
    public void cancel() {
        // The superclass cancel runs first, so any callback that fires later sees isCancelled() as
        // true.
        super.cancel();
        GMRewardAd ad = this.rewardAd;
        if (ad != null) {
            ad.destroy();
        }
        // Clearing the field means a second cancel finds null and skips destroy().
        this.rewardAd = null;
    }

    @Override
    public void request(Activity activity, PageRequest request,
                       AdLoadListener<CacheLoader> container) {
        // Each argument is checked up front, so a null fails here before any SDK object is
        // created.
        TextUtils2.requireNotNull(activity, StringHelper.transform(""));
        TextUtils2.requireNotNull(request, StringHelper.transform(""));
        TextUtils2.requireNotNull(container, StringHelper.transform(""));
        // The request's title is the second constructor argument, the ad unit string passed to the
        // SDK.
        GMRewardAd ad = new GMRewardAd(activity, request.getTitle());
        // Stored before loadAd so a cancel during the load can still destroy this ad.
        this.rewardAd = ad;
        // The slot is muted twice, by flag and by volume 0.0, uses portrait orientation and no
        // SurfaceView, and has bid notification on.
        ad.loadAd(new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.0F)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUseSurfaceView(false)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .setBidNotify(true)
                .build(), new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoLoadFail(AdError error) {
                TextUtils2.requireNotNull(error, StringHelper.transform(""));
                // Read once per callback, so the logged value and the branch taken below agree.
                final boolean isReadyInternal = isCancelled();
                app.core.analytics.log.util.AnalyticsTracker.warn$default(app.core.analytics.log.util.AnalyticsTracker.instance, StringHelper.transform(""), keyOf(AnalyticsTracker.this, request) + StringHelper.transform("") + isReadyInternal + StringHelper.transform("") + StringHelper.transform(isReadyInternal ? "" : "") + StringHelper.transform("") + error + '.', null, 4, null);
                // A cancelled load stops after logging: neither the fallback nor the listener is
                // called.
                if (isReadyInternal) return;
                // The SDK error code becomes a string and, with the error message, is packed into
                // a LOAD_FAIL placement for the inherited error report.
                fallback(AnalyticsTracker.this, request, new AdPlacement(AdsProvider.LOAD_FAIL, new PlacementKey(String.valueOf(error.code), error.message)));
                // The error report is filed before the listener hears of the failure.
                container.onFailure();
            }

            @Override
            public void onRewardVideoAdLoad() {
                final boolean isReadyInternal = isCancelled();
                // Ecpm values are read from the loaded ad; the ecpm is a boxed Double and is
                // passed on as it is.
                final String showRitId = EcpmUtils.getShowRitId(ad);
                final Double ecpm = EcpmUtils.getEcpmDouble(ad);
                app.core.analytics.log.util.AnalyticsTracker.instance.info(StringHelper.transform(""),
                        keyOf(AnalyticsTracker.this, request) + StringHelper.transform("") + showRitId + StringHelper.transform("") + ecpm + StringHelper.transform("") + isReadyInternal + StringHelper.transform("") + StringHelper.transform(isReadyInternal ? "" : "") + '.');
                // One adapter wraps the ad and its request and is used on both branches.
                RewardAdAdapter adapter = new RewardAdAdapter(ad, request);
                // An ad is already ready: hand the new one over without notifying the container
                if (isReadyInternal) {
                    AnalyticsTracker.this.releaseItem(request, adapter);
                } else {
                    // The false flag goes to recordEvent as its last argument.
                    reportEcpm(AnalyticsTracker.this, request, showRitId, ecpm, false);
                    container.onSuccess(adapter);
                }
            }

            @Override
            public void onRewardVideoCached() {
                // This callback only logs; loading and listener notification have already been
                // handled in onRewardVideoAdLoad.
                final boolean isReadyInternal = isCancelled();
                final String showRitId = EcpmUtils.getShowRitId(ad);
                final Double ecpm = EcpmUtils.getEcpmDouble(ad);
                app.core.analytics.log.util.AnalyticsTracker.instance.info(StringHelper.transform(""), keyOf(AnalyticsTracker.this, request) + StringHelper.transform("") + showRitId + StringHelper.transform("") + ecpm + StringHelper.transform("") + isReadyInternal + StringHelper.transform(""));
            }
        });
    }

    @Override
    public PermissionCallback startLoad(Function0<Unit> callback) {
        TextUtils2.requireNotNull(callback, StringHelper.transform(""));
        // The callback is not run here; it is handed to EcpmUtils, and the PermissionCallback
        // returned from there is passed back to the caller.
        return EcpmUtils.whenConfigReady(callback);
    }

    @Override
    public String getTag() {
        return StringHelper.transform("");
    }

    @Override
    public String getSource() {
        return StringHelper.transform("");
    }

    /**
     * Forwards to the inherited recordEvent.
     */
    public static final void reportEcpm(AnalyticsTracker $this, PageRequest request, String showRitId, Double ecpm, boolean qr) {
        $this.recordEvent(request, showRitId, ecpm, qr);
    }

    /**
     * Forwards to the inherited reportError.
     */
    public static final void fallback(AnalyticsTracker $this, PageRequest r, AdPlacement mode) {
        $this.reportError(r, mode);
    }

    /**
     * Forwards to the inherited buildKey; its result prefixes every log line above.
     */
    public static final String keyOf(AnalyticsTracker $this, PageRequest r) {
        return $this.buildKey(r);
    }
}
