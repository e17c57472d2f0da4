package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Countdown for the connect loading overlay. It does the same fade and hide as
 * DisconnectLoadingTimer but opens no dialog at the end.
 */
class ConnectLoadingTimer extends CountDownTimer {
    final MainActivity activity;

    ConnectLoadingTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

        // Starting the fade at 1200 ms or less leaves room for the 1000 ms animation before the
        // views are set to GONE.
        if (l <= 1200) {// fade out over 1000ms
            activity.relative_loading.animate().alpha(0.0f).setDuration(1000).start();
            activity.animationView_loading.animate().alpha(0.0f).setDuration(1000).start();
        }
    }

    @Override
    public void onFinish() {
        activity.relative_loading.setVisibility(View.GONE);

        activity.animationView_loading.pauseAnimation();
        activity.animationView_loading.setVisibility(View.GONE);
    }
}
