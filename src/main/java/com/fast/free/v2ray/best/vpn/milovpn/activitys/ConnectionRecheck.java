/*
 * Final timed check of a connection attempt. When its countdown ends and the activity's vpnActive
 * is still false, it stops V2Ray and resets the UI; otherwise nothing more happens.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.os.CountDownTimer;

import dev.dev7.lib.v2ray.V2rayController;

/**
 * Second check, 30000 ms long, started by ConnectionWatchdog when the VPN was active at its first
 * deadline.
 */
class ConnectionRecheck extends CountDownTimer {
    final ConnectionWatchdog timer;

    ConnectionRecheck(ConnectionWatchdog timer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.timer = timer;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // No further timer is started here, so after this point a dropped tunnel is handled only
        // by onV2rayStats in MainActivity.
        if (!timer.activity.vpnActive) {
            try {
                V2rayController.StopV2ray(timer.activity);
            } catch (Exception error) {
                error.fillInStackTrace();
            }
            timer.activity.DisConnectVpnUi();
        }
    }
}
