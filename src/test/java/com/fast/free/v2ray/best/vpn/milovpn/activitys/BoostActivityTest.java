/*
 * Checks the Boost screen's start flow in three ad situations: no ad filled, a filled ad, and no
 * reward token. Setup reaches Boost from the main screen's boost row with the API server running.
 * Each test expects the speed meter and back button to be visible after 3200 ms of pumped time,
 * and assertResultAfterTimer keeps that check in one place.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import static com.fast.free.v2ray.best.vpn.milovpn.AppRun.*;
import static org.junit.Assert.*;

import android.view.View;

import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoostActivityTest {
    BoostActivity boost;

    @Before
    public void start() throws Exception {
        startServer();
        MainActivity main = (MainActivity) launchToMain();
        main.relBoost1.performClick();
        boost = (BoostActivity) follow(main, 2000);
    }

    @After
    public void stop() {
        stopServer();
    }

    void assertResultAfterTimer() throws Exception {
        pump(3200);
        assertEquals(View.VISIBLE, boost.relSpeedMeter.getVisibility());
        assertEquals(View.VISIBLE, boost.btnBack.getVisibility());
    }

    @Test
    public void startWithoutAdRetriesOnceThenShowsTheResultAndBackCloses() throws Exception {
        boost.imgStart.performClick();
        // The rocket and progress bar are expected the moment start is tapped, before any ad
        // answer arrives.
        assertEquals(View.VISIBLE, boost.rocketAnim.getVisibility());
        assertEquals(View.VISIBLE, boost.numberProgressBar.getVisibility());
        pump(100);
        // With fill off, every load reports a failure, and the screen is expected to have retried
        // exactly once after 100 ms.
        assertEquals(1, boost.CountRetry);
        assertResultAfterTimer();
        boost.btnBack.performClick();
        assertTrue(boost.isFinishing());
    }

    @Test
    public void aShownAdLeadsToTheSameResultOnceDismissed() throws Exception {
        // setTestFill(true) makes every load deliver an ad, so no retry is counted, and the shown
        // ad hides the progress bar.
        MobileAds.setTestFill(true);
        boost.imgStart.performClick();
        pump(100);
        assertEquals(0, boost.CountRetry);
        assertEquals(View.GONE, boost.numberProgressBar.getVisibility()); // the ad took the screen
        assertResultAfterTimer();
    }

    @Test
    public void startWithoutARewardTokenShowsTheResult() throws Exception {
        // Constant.TokenList is shared static state, so the reward_boost tokens are removed before
        // a fresh Boost is built, and that fresh screen replaces the one from setup.
        Constant.TokenList.removeIf(token -> token.getName().contains("reward_boost"));
        boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        tap(boost.imgStart);
        assertResultAfterTimer();
    }
}
