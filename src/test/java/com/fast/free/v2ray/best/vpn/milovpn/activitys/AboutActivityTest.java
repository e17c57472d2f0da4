/*
 * Drives the About screen and the personal ad slot of three screens under Robolectric, each test
 * running against the API server that start launches and stop shuts down. One test reaches About
 * from the main screen's side menu, checks its text and logo, and closes it with the back arrow.
 * The other builds About, the server list and Boost on their own and checks that each shows its ad
 * and that a tap opens that ad's url.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import static com.fast.free.v2ray.best.vpn.milovpn.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fast.free.v2ray.best.vpn.milovpn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    MainActivity main;

    @Before
    public void start() throws Exception {
        startServer();
        main = (MainActivity) launchToMain();
    }

    @After
    public void stop() {
        stopServer();
    }

    @Test
    public void sideMenuOpensAboutWithTextAndLogoAndBackCloses() throws Exception {
        main.menuNav.getHeaderView(0).findViewById(R.id.tvTextAbout1).performClick();
        // The cast throws a ClassCastException if follow hands back anything other than About, so
        // a menu entry that opens the wrong screen fails here.
        AboutActivity about = (AboutActivity) follow(main, 1000);
        pump(500);
        View screen = about.getWindow().getDecorView();
        assertTrue(texts(screen).contains(about.getString(R.string.textAbout)));
        assertNotNull(about.imgLogo.getDrawable());
        about.findViewById(R.id.rel_img_arrowBack).performClick();
        assertTrue(about.isFinishing());
    }

    /** The pads entry `name` shows on the screen and a tap opens its url. */
    void assertPersonalAd(Activity screen, String name) {
        View ad = screen.findViewById(R.id.imgPersonalAds);
        assertEquals(name, View.VISIBLE, ad.getVisibility());
        ad.performClick();
        // The tap's intent is taken from the started queue; its url is the server's base url plus
        // ads/ plus the entry name, for example ads/about on the About screen.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.baseUrl() + "ads/" + name, open.getDataString());
    }

    @Test
    public void personalAdsShowOnAboutBoostAndServerListAndOpenTheirUrl() throws Exception {
        // About and the server list are built straight from Robolectric without the main screen,
        // since their ad is expected to be up once setup returns.
        assertPersonalAd(Robolectric.buildActivity(AboutActivity.class).setup().get(), "about");
        assertPersonalAd(Robolectric.buildActivity(ServerActivity.class).setup().get(), "list_server");
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        // Boost has to be started before its ad can be checked, so the start button is tapped and
        // time pumped first.
        boost.imgStart.performClick();
        pump(3200); // the ad shows with the boost's result
        assertPersonalAd(boost, "boost");
    }
}
