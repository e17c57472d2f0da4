/*
 * Returns true only when the active network is present and reports connected; a null network, or
 * any exception while querying, gives false.
 */
package com.fast.free.v2ray.best.vpn.milovpn.uitils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the system's connectivity state for MainActivity's network check.
 */
public class CheckInternetConnection {
    Context context;

    public CheckInternetConnection(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.fillInStackTrace();
            return false;
        }
    }
}
