/*
 * Exercises the main VPN screen under Robolectric. It covers connecting and disconnecting with the
 * power button, the watchdog on a refusing server, the connection time limit, server picks, the
 * boost row, the side menu, back and exit, the offline dialog, the config popup and file size
 * text. Each test calls start with a data folder for the API server and gets the main screen, and
 * stop halts V2Ray and then the server. connect and disconnect play the user's part in the consent
 * and confirm dialogs. dialogTitled and click find and press dialog buttons by title, and started
 * drains what the screen launched.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import static com.fast.free.v2ray.best.vpn.milovpn.AppRun.pump;
import static com.fast.free.v2ray.best.vpn.milovpn.AppRun.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.fast.free.v2ray.best.vpn.milovpn.AppRun;
import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.R;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import dev.dev7.lib.v2ray.V2rayController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    void start(Path data) throws Exception {
        AppRun.startServer(data, null, null);
        main = (MainActivity) AppRun.launchToMain();
        // Fails the test at once when launchToMain yields no main screen.
        assertNotNull(main);
    }

    void start() throws Exception {
        // The default data folder; tests that need one setting changed pass AppRun.dataWith
        // instead.
        start(java.nio.file.Paths.get("stubs/server"));
    }

    @After
    public void stop() {
        // V2Ray is stopped before the server so that no test leaves a tunnel running into the next
        // one.
        V2rayController.StopV2ray(RuntimeEnvironment.getApplication());
        AppRun.stopServer();
    }

    /** Taps power and, like the user, allows the VPN when the system asks. */
    void connect() throws Exception {
        main.relImgPower.performClick();
        // The state turns to loading on the tap itself, before consent is asked.
        assertEquals(main.STATE_LOADING, main.VpnState);
        pump(500);
        // After 500 ms the next started activity is taken as the system's VPN consent request and
        // answered with RESULT_OK, as a user who allows it; the 5000 ms pump then lets the
        // connection settle before callers assert.
        Intent consent = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
        pump(5000);
    }

    /** Taps power while connected, says yes when asked, and checks the tunnel and screen are down. */
    void disconnect() throws Exception {
        main.relImgPower.performClick();
        // The confirm dialog is looked up only after 2500 ms of pumped time, the same wait the
        // no-path test uses before it asks.
        pump(2500);
        click(dialogTitled(main.getString(R.string.disconnect1)), R.id.relBtnYes);
        pump(500);
        assertEquals(main.STATE_DISCONNECT, main.VpnState);
        // The tests compare the raw V2rayController state with 4329 after a disconnect and with
        // 3813 while still connected.
        assertEquals(4329, V2rayController.getV2rayState());
    }

    /**
     * Returns the first shown dialog that is still showing and has a tvTitle view whose text
     * equals title exactly, or null if there is none. Dialogs without that view are skipped, and a
     * null result makes click throw a NullPointerException.
     */
    static Dialog dialogTitled(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tv = d.findViewById(R.id.tvTitle);
            if (d.isShowing() && tv != null && tv.getText().toString().equals(title)) return d;
        }
        return null;
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** What the screen started, oldest first: an activity's class, a url, or an action. */
    List<String> started() {
        List<String> urls = new ArrayList<>();
        // Draining also empties the queue, which later calls rely on to clear earlier launches.
        // Each intent is inserted at index 0, reversing the drain order. An intent with a
        // component gives its class name, a VIEW intent gives its data url, and any other intent
        // gives its action, for example ACTION_CHOOSER.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            urls.add(0, i.getComponent() != null ? i.getComponent().getClassName()
                    : Intent.ACTION_VIEW.equals(i.getAction()) ? i.getDataString() : i.getAction());
        }
        return urls;
    }

    @Test
    public void powerConnectsToTheChosenServerAndShowsItsFigures() throws Exception {
        start();
        // Constant.server is static and shared; setting it before connect chooses the server that
        // the power tap uses.
        Constant.server = Constant.ServerList.get(0);
        connect();
        assertEquals(main.STATE_CONNECT, main.VpnState);
        assertTrue(main.vpnActive);
        assertEquals("Connected", main.tvStatus.getText().toString());
        assertEquals("127.0.0.1", main.tvIp.getText().toString());
        assertTrue(main.tvPing.getText().toString().endsWith(" ms"));
        assertNotEquals("00:00:00", main.tvTime.getText().toString());
        // the rate-us dialog follows the first connection; its yes opens the store page
        Dialog rate = dialogTitled("Rate us");
        click(rate, R.id.relBtnNo);
        assertTrue(started().contains("market://details?id=" + main.getPackageName()));
    }

    @Test
    public void watchdogTearsDownAServerThatRefuses() throws Exception {
        start();
        // The loop keeps the last server whose country is France; if none matches, Constant.server
        // keeps whatever value it already had.
        for (com.fast.free.v2ray.best.vpn.milovpn.Models.ModelServer s : Constant.ServerList) {
            if (s.getCountry().equals("France")) Constant.server = s;
        }
        connect();
        // Right after connect the tunnel is not active and the state stays loading. Only after
        // 20000 ms more is the watchdog expected to have reset the state to disconnect and shown
        // vpn_off.
        assertFalse(main.vpnActive);
        assertEquals(main.STATE_LOADING, main.VpnState);
        pump(20000);
        assertEquals(main.STATE_DISCONNECT, main.VpnState);
        assertEquals(main.getString(R.string.vpn_off), main.tvStatus.getText().toString());
    }

    @Test
    public void disconnectAsksFirstAndNoKeepsTheConnection() throws Exception {
        start();
        Constant.server = Constant.ServerList.get(0);
        connect();
        main.relImgPower.performClick();
        // The disconnect overlay shows at once on the tap, before the confirm dialog appears.
        assertEquals(View.VISIBLE, main.relativeLayout_loading_dis.getVisibility());
        pump(2500);
        Dialog ask = dialogTitled(main.getString(R.string.disconnect1));
        click(ask, R.id.relBtnNo);
        pump(1500);
        assertEquals(main.STATE_CONNECT, main.VpnState);
        assertEquals(3813, V2rayController.getV2rayState());
        disconnect();
        // After a completed disconnect the timer text is back to 00:00:00.
        assertEquals("00:00:00", main.tvTime.getText().toString());
    }

    @Test
    public void shownAdsLeadToTheSameConnectAndDisconnect() throws Exception {
        start();
        MobileAds.setTestFill(true);
        Constant.server = Constant.ServerList.get(0);
        connect();
        assertEquals(main.STATE_CONNECT, main.VpnState);
        // With fill on, showing an ad posts showed, then the reward, then dismissed to the main
        // looper, so by the time connect returns the reward-interstitial flag is expected to be
        // cleared.
        assertFalse("the reward was earned", main.checkAdsRewardInterstitialOpen);
        disconnect();
    }

    @Test
    public void connectionLimitEndsTheConnection() throws Exception {
        // The data's time_connection is set to 0, so the connection is expected to end as soon as
        // it is made, leaving both the screen and V2Ray in their disconnect states.
        start(AppRun.dataWith("time_connection", "0"));
        Constant.server = Constant.ServerList.get(0);
        connect();
        assertEquals(main.STATE_DISCONNECT, main.VpnState);
        assertEquals(4329, V2rayController.getV2rayState());
    }

    @Test
    public void pickFromTheListConnectsToIt() throws Exception {
        start();
        main.relSelectServer.performClick();
        // The tap sets the shared flag and starts ServerActivity; the list itself is not run here.
        assertTrue(Constant.CheckOpenServerActivity);
        assertEquals(ServerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // what a pick of the list leaves behind, then the main screen comes back
        Constant.server = Constant.ServerList.get(2);
        Constant.Select_server = true;
        // Pausing and resuming the last built activity replays onResume, where the pick is read.
        // The new country is expected on the row, and the state moves to loading as the pick
        // starts a connection.
        AppRun.last.pause().resume();
        assertEquals(Constant.ServerList.get(2).getCountry(), main.tvBestServer.getText().toString());
        assertEquals(main.STATE_LOADING, main.VpnState);
    }

    @Test
    public void bestServerConnectsToOneOfTheList() throws Exception {
        start();
        // A Random whose nextInt always returns 0 makes the best-server choice deterministic.
        main.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        // A server with all six fields empty, together with Select_server, is what the list's Best
        // Server row leaves behind, as ServerActivityTest shows.
        Constant.server = new com.fast.free.v2ray.best.vpn.milovpn.Models.ModelServer("", "", "", "", "", "");
        Constant.Select_server = true;
        AppRun.last.pause().resume();
        assertEquals("Best Server", main.tvBestServer.getText().toString());
        pump(500);
        // Consent is answered directly instead of through connect, because the resume has already
        // started the connection.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        pump(5000);
        assertEquals(main.STATE_CONNECT, main.VpnState);
    }

    @Test
    public void serverRowWhileConnectedDisconnectsThenOpensTheList() throws Exception {
        start();
        Constant.server = Constant.ServerList.get(0);
        connect();
        // Drains the connect's launches so that the next started activity is the one the server
        // row opens.
        started();
        main.relSelectServer.performClick();
        // While connected, the row first asks with the warning dialog; yes disconnects and then
        // opens the list.
        Dialog ask = dialogTitled(main.getString(R.string.warning));
        click(ask, R.id.relBtnYes);
        assertEquals(main.STATE_DISCONNECT, main.VpnState);
        assertEquals(ServerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void boostRowOpensBoost() throws Exception {
        start();
        View row = main.relBoost1;
        // The qualifiers fix a 360 by 780 dp screen so the rows get real widths; the boost row
        // must be as wide as the server row.
        assertEquals(main.relSelectServer.getWidth(), row.getWidth());
        tap(row);
        pump(100);
        assertEquals(BoostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sideMenuOpensAndItsItemsAct() throws Exception {
        start();
        main.rel_img_menu.performClick();
        View decor = main.getWindow().getDecorView();
        // The decor view is drawn into a fresh bitmap twenty times with 50 ms pumps in between,
        // letting the drawer's slide progress before isDrawerVisible is checked.
        for (int i = 0; i < 20; i++) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            pump(50);
        }
        assertTrue(main.drawerLayout_menu.isDrawerVisible(GravityCompat.START));
        View header = main.menuNav.getHeaderView(0);
        for (int id : new int[]{R.id.tvTextAbout1, R.id.tvTextAbout2, R.id.tvTextAbout3, R.id.tvTextAbout4}) {
            header.findViewById(id).performClick();
        }
        // Expected order of the four header taps: About, a share chooser, the store page, and the
        // server's telegram url.
        assertEquals(Arrays.asList(AboutActivity.class.getName(), Intent.ACTION_CHOOSER,
                "market://details?id=" + main.getPackageName(), AppRun.server.baseUrl() + "telegram"), started());
        header.findViewById(R.id.tvTextAbout5).performClick();
        // The fifth header entry asks with the exit dialog, and yes finishes the main screen.
        click(dialogTitled(main.getString(R.string.exit)), R.id.relBtnYes);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        start();
        main.onBackPressed();
        Dialog exit = dialogTitled(main.getString(R.string.exit));
        // No dismisses the dialog and keeps the screen; the second back shows it again for yes.
        click(exit, R.id.relBtnNo);
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(dialogTitled(main.getString(R.string.exit)), R.id.relBtnYes);
        assertTrue(main.isFinishing());
    }

    @Test
    public void noConnectionShowsTheNetworkDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so the test can go back online after faking offline with
        // null.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        Dialog network = dialogTitled(main.getString(R.string.no_internet));
        // The network is restored before yes, so the retry finds it and no new no_internet dialog
        // appears.
        shadowOf(cm).setActiveNetworkInfo(online);
        click(network, R.id.relBtnYes);
        assertFalse(network.isShowing());
        assertNull(dialogTitled(main.getString(R.string.no_internet)));
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline again, a power tap keeps the state at disconnect and brings the dialog back, and
        // its no closes the app.
        main.relImgPower.performClick();
        assertEquals(main.STATE_DISCONNECT, main.VpnState);
        click(dialogTitled(main.getString(R.string.no_internet)), R.id.relBtnNo);
        assertTrue(main.isFinishing());
    }

    @Test
    public void configPopupPersonalAdAndUrlOpening() throws Exception {
        // With count_show_url set to 1, a news url is expected to open after the first connection.
        start(AppRun.dataWith("count_show_url", "1"));
        String base = AppRun.server.baseUrl();
        click(dialogTitled("Notice"), R.id.relBtnYes);
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgPersonalAds).getVisibility());
        main.findViewById(R.id.imgPersonalAds).performClick();
        // The Notice popup's yes launched the server's base url before the ad tap launched
        // ads/main, so started lists them in that order.
        assertEquals(Arrays.asList(base, base + "ads/main"), started());
        Constant.server = Constant.ServerList.get(0);
        connect();
        // The earlier drain leaves only the launches of the connect, so get(0) is the oldest of
        // those.
        String url = started().get(0);
        assertTrue(url, url.startsWith(base + "news/"));
    }

    @Test
    public void fileSizesReadAsFigures() {
        // Sizes step by 1024 with at most one decimal and no trailing .0: 1536 / 1024 = 1.5 gives
        // 1.5 KB, 2 * 1024 * 1024 gives 2 MB, and 0 gives 0 B.
        assertEquals("0 B", MainActivity.formatFileSize(0));
        assertEquals("1.5 KB", MainActivity.formatFileSize(1536));
        assertEquals("2 MB", MainActivity.formatFileSize(2L * 1024 * 1024));
    }
}
