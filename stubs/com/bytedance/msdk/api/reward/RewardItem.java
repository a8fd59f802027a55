// Stand-in for RewardItem of the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves.
package com.bytedance.msdk.api.reward;

import java.util.Map;

/** The reward a rewarded video grants when it is verified. */
public interface RewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();

    Map<String, Object> getCustomData();
}
