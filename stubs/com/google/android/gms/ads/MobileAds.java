// Stand-in for the Google Mobile Ads SDK, which is not served and has no ad server here: the
// members that STSnake calls, answering later on the main looper as a real ad does.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
