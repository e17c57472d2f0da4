// Stand-in for Google Mobile Ads (not served): a full-screen ad; loads answer through MobileAds (no fill unless a test turns it on).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private volatile FullScreenContentCallback callback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        MobileAds.answer(loadCallback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        MobileAds.present(() -> callback, listener);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
