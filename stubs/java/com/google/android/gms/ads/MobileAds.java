// Stand-in for Google Mobile Ads (not served): SDK start, the test fill switch, and the load/show plumbing the ad kinds share.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Supplier;

public final class MobileAds {
    private static volatile boolean fill;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        if (listener != null) main(() -> listener.onInitializationComplete(status));
    }

    // For tests only (the app never calls it): true makes every load deliver an ad.
    public static void setTestFill(boolean testFill) {
        fill = testFill;
    }

    public static <T> void answer(AdLoadCallback<T> callback, T ad) {
        boolean filled = fill;
        main(() -> {
            if (filled) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(new LoadAdError(3, "No ad available", "com.google.android.gms.ads"));
        });
    }

    // Showing posts: showed, the reward (rewarded kinds), then dismissed, to the callback set by then.
    public static void present(Supplier<FullScreenContentCallback> callback, OnUserEarnedRewardListener reward) {
        main(() -> {
            FullScreenContentCallback c = callback.get();
            if (c != null) c.onAdShowedFullScreenContent();
            if (reward != null) reward.onUserEarnedReward(new RewardItem() {
                public int getAmount() {
                    return 1;
                }

                public String getType() {
                    return "reward";
                }
            });
            c = callback.get();
            if (c != null) c.onAdDismissedFullScreenContent();
        });
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
