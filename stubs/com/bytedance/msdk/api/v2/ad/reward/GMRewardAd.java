// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served): a rewarded video that loads a plain
// placeholder ad for any ad unit id (an empty id fails, as the SDK refuses it) and, when shown, shows it as a plain
// full-screen dialog with a close button (android.R.id.closeButton): shown; after PLAY_MS completed, reward verified
// (no reward name or amount is configured here) and closed; closed early by its button: skipped and closed, with no
// reward. Callbacks come on the main thread; nothing is paid.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.Map;

public class GMRewardAd extends TTLoadBase {
    /** How long the placeholder video plays before its reward. */
    public static final long PLAY_MS = 3000L;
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
            Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.DKGRAY);
            TextView close = new TextView(activity);
            close.setId(android.R.id.closeButton);
            close.setText("X");
            root.addView(close);
            ad.setContentView(root);
            ad.setCancelable(false);
            Runnable played = () -> {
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
                ad.dismiss();
            };
            close.setOnClickListener(v -> {
                main.removeCallbacks(played);
                l.onSkippedVideo();
                ad.dismiss();
            });
            ad.setOnDismissListener(d -> l.onRewardedAdClosed());
            ad.show();
            l.onRewardedAdShow();
            main.postDelayed(played, PLAY_MS);
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
