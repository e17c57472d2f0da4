/*
 * Runs the first deadline after startVpn launches V2Ray, 20000 ms long with ticks that do nothing.
 * When it ends, an inactive tunnel is stopped and the UI is reset, while an active one gets a
 * ConnectionRecheck.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.os.CountDownTimer;

import dev.dev7.lib.v2ray.V2rayController;

class ConnectionWatchdog extends CountDownTimer {
    final MainActivity activity;

    ConnectionWatchdog(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // If vpnActive is false, stop and reset. If true, ConnectionRecheck rechecks after 30000
        // ms.
        if (!activity.vpnActive) {
            try {
                // A failure to stop is swallowed so that DisConnectVpnUi below still runs.
                V2rayController.StopV2ray(activity);
            } catch (Exception error) {
                error.fillInStackTrace();
            }
            activity.DisConnectVpnUi();
        } else new ConnectionRecheck(this, 30000, 1000).start();
    }
}
