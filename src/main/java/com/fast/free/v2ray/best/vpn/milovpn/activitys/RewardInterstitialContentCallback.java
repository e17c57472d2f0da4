/*
 * Full-screen callback that RewardInterstitialLoadCallback attaches to the rewarded interstitial.
 * Dismissal and failure to show both call ConnectedVpn, which prepares and starts the tunnel, and
 * then clear the activity's ad field. Showing, impressions and clicks do nothing.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardInterstitialContentCallback extends FullScreenContentCallback {
    final RewardInterstitialLoadCallback callback;

    RewardInterstitialContentCallback(RewardInterstitialLoadCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.activity.ConnectedVpn();
        callback.activity.rewardedInterstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        callback.activity.ConnectedVpn();
        callback.activity.rewardedInterstitialAd = null;

    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClicked() {
    }
}
