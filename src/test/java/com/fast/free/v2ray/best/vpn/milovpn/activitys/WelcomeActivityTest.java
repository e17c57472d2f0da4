/*
 * Tests the splash screen: loading the config and moving on to the main screen, falling back when
 * the API address is down, the retry-or-exit dialog when both addresses fail, the update dialog,
 * back to exit, and that nothing opens once back has closed the splash. Tests start the API server
 * with altered data or with DOWN addresses, and stop always shuts it down. awaitDialog polls for a
 * showing dialog, and button finds a dialog button by its label.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import static com.fast.free.v2ray.best.vpn.milovpn.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.R;
import com.fast.free.v2ray.best.vpn.milovpn.application;

import apiserver.ApiServer;

import java.nio.file.Paths;
import java.security.Permission;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Port 9 on the loopback address, passed in where a test needs an API or domain address that
     * answers nothing.
     */
    static final String DOWN = "http://127.0.0.1:9/";

    @After
    public void stop() {
        stopServer();
    }

    WelcomeActivity splash() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    static Dialog awaitDialog() throws InterruptedException {
        // Polls up to 300 times with 100 ms pumps, about 30 seconds of pumped time, and looks only
        // at the latest dialog, returning it once it is showing.
        for (int i = 0; i < 300; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) return d;
            pump(100);
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void appStartIsTheManifestApplicationInEnglish() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof application);
        assertEquals(Locale.ENGLISH, Locale.getDefault());
    }

    @Test
    public void splashLoadsTheConfigAndOpensTheMainScreen() throws Exception {
        startServer();
        // The Constant lists are static and may hold entries from earlier tests, so they are
        // emptied to show the splash fills them itself: 5 tokens, 4 pads, 4 servers, 10 data
        // entries and 2 urls from the default data.
        Constant.TokenList.clear(); Constant.PadsList.clear(); Constant.ServerList.clear();
        Constant.Datalist.clear(); Constant.UrlList.clear();
        WelcomeActivity splash = splash();
        MainActivity main = (MainActivity) follow(splash, 15000);
        assertTrue(main.getIntent().hasExtra("CheckConnected"));
        assertTrue(splash.isFinishing());
        assertEquals(5, Constant.TokenList.size());
        assertEquals(4, Constant.PadsList.size());
        assertEquals(4, Constant.ServerList.size());
        assertEquals(10, Constant.Datalist.size());
        assertEquals(2, Constant.UrlList.size());
        assertEquals(server.baseUrl() + "ads/main", Constant.PadsList.get(0).getUrl());
    }

    @Test
    public void apiDownReadsTheNewAddressFromTheDomainPage() throws Exception {
        startServer(Paths.get("stubs/server"), DOWN, null);
        WelcomeActivity splash = splash();
        assertTrue(follow(splash, 20000) instanceof MainActivity);
        // The address read from the domain page is expected to be saved under link in the shared
        // preferences and to equal the running server's base url.
        assertEquals(server.baseUrl(), splash.getSharedPreferences("shared", Context.MODE_PRIVATE).getString("link", ""));
    }

    @Test
    public void apiAndDomainDownOfferRetryAndExit() throws Exception {
        startServer(Paths.get("stubs/server"), DOWN, DOWN + "domain");
        WelcomeActivity splash = splash();
        Dialog dialog = awaitDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(splash.getString(R.string.dialog_check_connection)));
        dialog.findViewById(R.id.relBtnYes).performClick();
        assertFalse(dialog.isShowing());
        assertSame(dialog, awaitDialog()); // the retry ran the requests again and failed again
        // The temporary SecurityManager allows every permission but throws on exit. The catch
        // swallows that throw, and finally restores the previous manager so later tests run with
        // it.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // the exit button ends with System.exit
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            dialog.findViewById(R.id.relBtnNo).performClick();
        } catch (SecurityException exited) {
        } finally {
            System.setSecurityManager(before);
        }
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Nothing was started, so exit never reaches the main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    static View button(Dialog d, String label) {
        // Only the yes and no buttons are searched; the first one whose texts contain label is
        // returned.
        for (int id : new int[]{R.id.relBtnYes, R.id.relBtnNo}) {
            if (texts(d.findViewById(id)).contains(label)) return d.findViewById(id);
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonsAct() throws Exception {
        // The data's version is set to 14, which the test treats as newer than the app and expects
        // to raise the update dialog.
        startServer(dataWith("version", "14"), null, null);
        WelcomeActivity splash = splash();
        Dialog dialog = awaitDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(List.of("Update", "A new version is available")));
        button(dialog, "Update").performClick();
        Intent market = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=" + splash.getPackageName(), market.getDataString());
        // Update opens the store page but keeps the splash; Later starts the main screen with the
        // CheckConnected extra and finishes the splash.
        assertFalse(splash.isFinishing());
        button(dialog, "Later").performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.hasExtra("CheckConnected"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        startServer(Paths.get("stubs/server"), DOWN, DOWN + "domain"); // the splash stays up
        WelcomeActivity splash = splash();
        // A first back only shows the exit toast; only a second back within two seconds finishes
        // the splash.
        splash.onBackPressed();
        assertEquals(splash.getString(R.string.exit_toast), ShadowToast.getTextOfLatestToast());
        pump(2100); // too late: counts as a first back again
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void nothingOpensAfterBackClosedTheSplash() throws Exception {
        startServer();
        stopServer();
        // Port 0 takes a free port. The server is bound but not started, and its url is stored
        // under link so that the splash's request waits on it.
        server = new ApiServer(0, Paths.get("stubs/server")); // listens now, answers once started
        RuntimeEnvironment.getApplication().getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putString("link", server.baseUrl()).commit();
        // UrlList is emptied so that its refill shows when the config finally arrives.
        Constant.UrlList.clear();
        WelcomeActivity splash = splash(); // the splash's timer runs out here, the config is still on its way
        splash.onBackPressed();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        server.start();
        // Starting the server lets the pending config through. The loop pumps up to 100 times 100
        // ms until UrlList fills, and still no activity may be started from the closed splash.
        for (int i = 0; i < 100 && Constant.UrlList.isEmpty(); i++) pump(100);
        assertFalse(Constant.UrlList.isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
