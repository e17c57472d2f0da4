/*
 * Receives the result of the disconnect interstitial request made in InitAdmobRewardDisConnect.
 * Until one of the teardown paths runs, VpnState is left as it was and the tunnel keeps running
 * while the ad loads and shows.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback for the disconnect interstitial. It shows the ad immediately and leaves the
 * teardown to DisconnectInterstitialContentCallback.
 */
class DisconnectInterstitialLoadCallback extends InterstitialAdLoadCallback {
    final MainActivity activity;

    DisconnectInterstitialLoadCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        activity.interstitialAdDisConnect = interstitialAd;
        // interstitialAdDisConnect keeps the ad until the content callback clears it as the last
        // teardown step.
        interstitialAd.show(activity);
        interstitialAd.setFullScreenContentCallback(new DisconnectInterstitialContentCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Code to be executed when an ad request fails.
        try {
            // A failed load must not leave the user connected, so the same teardown as the no-ad
            // path runs here and the disconnect still happens.
            activity.stopVpn();
            activity.DisConnectVpnUi();

            activity.VpnState = activity.STATE_DISCONNECT;

            activity.interstitialAdDisConnect = null;
            activity.dialogDisConnect.Dismiss();
        } catch (Exception error) {
            try {
                error.fillInStackTrace();
            } catch (Exception ee) {
                ee.fillInStackTrace();
            }
        }
    }
}
