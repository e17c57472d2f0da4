/*
 * Load callback for the rewarded interstitial that loadRewardInterstitialConnect requests. A
 * loaded ad is shown at once with the activity as reward listener, and its content callback
 * connects afterwards. A failed load clears the field and connects without the ad.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

class RewardInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    final MainActivity activity;

    RewardInterstitialLoadCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        activity.rewardedInterstitialAd = ad;
        activity.rewardedInterstitialAd.show(activity, activity);
        activity.rewardedInterstitialAd.setFullScreenContentCallback(new RewardInterstitialContentCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        activity.rewardedInterstitialAd = null;
        activity.ConnectedVpn();
    }
}
