/*
 * Load callback for the connect interstitial that InitAdmobInterstitialConnect requests. A loaded
 * ad is shown at once and its content callback continues the flow. A failed load goes straight to
 * InitAdmobRewardInterstitialConnect, so the connection still goes ahead without the ad.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class ConnectInterstitialLoadCallback extends InterstitialAdLoadCallback {
    final MainActivity activity;

    ConnectInterstitialLoadCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // The field holds the ad only while show() is called and is cleared right after it; the
        // ConnectInterstitialContentCallback attached next carries the flow on once the ad closes
        // or fails to show.
        activity.interstitialAdConnect = interstitialAd;
        activity.interstitialAdConnect.show(activity);
        activity.interstitialAdConnect = null;
        interstitialAd.setFullScreenContentCallback(new ConnectInterstitialContentCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        try {
            activity.InitAdmobRewardInterstitialConnect();
            activity.interstitialAdConnect = null;
        } catch (Exception error) {
            error.fillInStackTrace();

        }
        // Code to be executed when an ad request fails.
    }
}
