/*
 * Finishes a disconnect the user confirmed, once the disconnect interstitial is dismissed or
 * cannot be shown. Both paths stop the tunnel, reset the UI to disconnected, clear the ad field
 * and close the disconnect dialog. These are the same steps InitAdmobRewardDisConnect runs when no
 * ad is used.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class DisconnectInterstitialContentCallback extends FullScreenContentCallback {
    final DisconnectInterstitialLoadCallback callback;

    DisconnectInterstitialContentCallback(DisconnectInterstitialLoadCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        try {
            // Order matters inside the try: if an earlier call throws, every later step is
            // skipped, including clearing the ad field and dismissing the dialog.
            callback.activity.stopVpn();
            callback.activity.DisConnectVpnUi();

            callback.activity.VpnState = callback.activity.STATE_DISCONNECT;
            callback.activity.interstitialAdDisConnect = null;
            callback.activity.dialogDisConnect.Dismiss();
        } catch (Exception error) {
            error.fillInStackTrace();
        }
        // Called when fullscreen content is dismissed.
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Called when ad fails to show.
        try {
            callback.activity.stopVpn();
            callback.activity.DisConnectVpnUi();

            callback.activity.VpnState = callback.activity.STATE_DISCONNECT;

            callback.activity.interstitialAdDisConnect = null;
            callback.activity.dialogDisConnect.Dismiss();
        } catch (Exception error) {
            error.fillInStackTrace();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
