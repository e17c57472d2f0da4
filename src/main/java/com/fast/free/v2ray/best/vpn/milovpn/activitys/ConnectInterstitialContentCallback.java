/*
 * Full-screen callback of the connect interstitial. Whether the ad is dismissed or fails to show,
 * it passes control to the rewarded-interstitial step of the connect flow and clears the
 * activity's interstitial field; showing the ad does nothing.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class ConnectInterstitialContentCallback extends FullScreenContentCallback {
    final ConnectInterstitialLoadCallback callback;

    ConnectInterstitialContentCallback(ConnectInterstitialLoadCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The next step runs first, so if it throws, the null assignment is skipped and the
        // exception is only filled in, not rethrown.
        try {
            callback.activity.InitAdmobRewardInterstitialConnect();
            callback.activity.interstitialAdConnect = null;
        } catch (Exception error) {
            error.fillInStackTrace();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Called when ad fails to show.
        try {
            callback.activity.InitAdmobRewardInterstitialConnect();
            callback.activity.interstitialAdConnect = null;
        } catch (Exception error) {
            error.fillInStackTrace();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
