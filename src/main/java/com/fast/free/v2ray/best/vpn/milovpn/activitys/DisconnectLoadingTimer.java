/*
 * Runs the countdown for the disconnect loading overlay that LoadingPageDis starts. Near the end
 * it fades the overlay out; when it finishes it hides the overlay and opens the disconnect
 * confirmation dialog with new button handlers.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.os.CountDownTimer;
import android.view.View;

class DisconnectLoadingTimer extends CountDownTimer {
    final MainActivity activity;

    DisconnectLoadingTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

        // Ticks come about every 1000 ms of the 2000 ms run, so only the tick near 1000 ms left
        // passes this test, and the 1000 ms fade ends around onFinish.
        if (l <= 1200) {// fade out over 1000ms
            activity.relativeLayout_loading_dis.animate().alpha(0.0f).setDuration(1000).start();
            activity.animationView_loading_dis.animate().alpha(0.0f).setDuration(1000).start();
        }
    }

    @Override
    public void onFinish() {
        activity.relativeLayout_loading_dis.setVisibility(View.GONE);

        activity.animationView_loading_dis.pauseAnimation();
        activity.animationView_loading_dis.setVisibility(View.GONE);

        try {
            // Handlers are set again on every run because dialogDisConnect is created once in
            // MainActivity.init and reused. Yes starts the disconnect ad step and gives the power
            // button its tap-to-connect look at once.
            activity.dialogDisConnect.GetYes().setOnClickListener(v1 -> {
                activity.dialogDisConnect.Dismiss();
                activity.InitAdmobRewardDisConnect();
                activity.ConnectVpnUi();
            });
            activity.dialogDisConnect.GetNo().setOnClickListener(v2 -> activity.dialogDisConnect.Dismiss());
            activity.dialogDisConnect.Show();
        } catch (Exception error) {
            error.fillInStackTrace();
        }
    }
}
