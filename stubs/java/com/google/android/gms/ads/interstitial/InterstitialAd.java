// Stand-in for Google Mobile Ads (not served): a full-screen ad; loads answer through MobileAds (no fill unless a test turns it on).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd {
    private volatile FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        MobileAds.answer(loadCallback, new InterstitialAd());
    }

    public void show(Activity activity) {
        MobileAds.present(() -> callback, null);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
