// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which no registry here serves.
package com.bytedance.sdk.openadsdk.api.reward;

/** The reward a rewarded ad grants. */
public final class PAGRewardItem {
    private final int rewardAmount;
    private final String rewardName;

    public PAGRewardItem(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
