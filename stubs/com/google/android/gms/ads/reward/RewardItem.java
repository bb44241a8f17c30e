// Stand-in for the Mobile Ads SDK (not served here): the reward handed to onRewarded.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
