// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served): a rewarded video that loads a plain
// placeholder ad for any ad unit id (an empty id fails, as the SDK refuses it) and, when shown, plays it through at
// once: shown, completed, reward verified (no reward name or amount is configured here), closed. Callbacks come on
// the main thread; nothing is paid.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.Map;

public class GMRewardAd extends TTLoadBase {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        main.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onRewardVideoLoadFail(new AdError(40006, "ad unit id is empty"));
                return;
            }
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        main.post(() -> {
            GMRewardedAdListener l = listener;
            if (l == null) {
                return;
            }
            if (!ready) {
                l.onRewardedAdShowFail(new AdError(40020, "ad is not ready"));
                return;
            }
            ready = false;
            l.onRewardedAdShow();
            l.onVideoComplete();
            l.onRewardVerify(new RewardItem() {
                @Override
                public boolean rewardVerify() {
                    return true;
                }

                @Override
                public float getAmount() {
                    return 0f;
                }

                @Override
                public String getRewardName() {
                    return "";
                }

                @Override
                public Map<String, Object> getCustomData() {
                    return Collections.emptyMap();
                }
            });
            l.onRewardedAdClosed();
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
