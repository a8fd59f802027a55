/*
 * Carries the reward item from a verified reward and exposes its reward name as the BeginMarker
 * type.
 */
package app.cache.loader2;

import com.bytedance.msdk.api.reward.RewardItem;

import support.lang.checks.TextUtils2;

import app.camera.ui.StringHelper;

import app.cache.loader.BeginMarker;

public final class RewardTypeProvider implements BeginMarker {
    public final RewardItem item;

    public RewardTypeProvider(RewardItem rewardItem) {
        this.item = rewardItem;
    }

    public String getType() {
        String rewardName = item.getRewardName();
        // The name goes through checkNotEmpty on every read, not at construction.
        TextUtils2.checkNotEmpty(rewardName, StringHelper.transform(""));
        return rewardName;
    }
}
