/*
 * Runs once at process start, initialising the V2Ray controller with a notification icon and
 * title, then forcing English on both the default Locale and the app's resources.
 */
package com.fast.free.v2ray.best.vpn.milovpn;

import android.app.Application;
import android.content.res.Configuration;

import dev.dev7.lib.v2ray.V2rayController;

import java.util.Locale;

public class application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // An exception from V2ray init skips the locale override that follows, and it is caught
        // without being rethrown.
        try {
            V2rayController.init(this, R.drawable.logo_notif, "Milo VPN");
            Locale.setDefault(Locale.ENGLISH);
            Configuration configuration1 = new Configuration();
            configuration1.locale = Locale.ENGLISH;
            getResources().updateConfiguration(configuration1, getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

}
