package com.fast.free.v2ray.best.vpn.milovpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.free.v2ray.best.vpn.milovpn.activitys.WelcomeActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import com.google.android.gms.ads.MobileAds;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as the phone would: the API replacement on this machine, then the launcher activity. */
public class AppRun {
    public static ApiServer server;
    /** The controller of the activity that follow() built last. */
    public static ActivityController<? extends Activity> last;

    public static void startServer() throws Exception {
        startServer(Paths.get("stubs/server"), null, null);
    }

    /** Starts the API replacement on a data dir; link and link_domain point at it where null is given. */
    public static void startServer(Path data, String link, String linkDomain) throws Exception {
        // app classes stay loaded between tests: start each from a fresh process's state
        Constant.server = null;
        Constant.Select_server = false;
        Constant.CheckOpenServerActivity = false;
        MobileAds.setTestFill(false);
        server = new ApiServer(0, data);
        server.start();
        String base = server.baseUrl();
        RuntimeEnvironment.getApplication().getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putString("link", link == null ? base : link)
                .putString("link_domain", linkDomain == null ? base + "domain" : linkDomain).commit();
    }

    /** A data dir like stubs/server whose data entry `name` holds `value`. */
    public static Path dataWith(String name, String value) throws Exception {
        Path from = Paths.get("stubs/server").toAbsolutePath();
        JSONObject response = new JSONObject(new String(Files.readAllBytes(from.resolve("get.json")), StandardCharsets.UTF_8));
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getString("name").equals(name)) data.getJSONObject(i).put("value", value);
        }
        Path dir = Files.createTempDirectory("data");
        Files.write(dir.resolve("get.json"), response.toString().getBytes(StandardCharsets.UTF_8));
        Files.createSymbolicLink(dir.resolve("secret.txt"), from.resolve("secret.txt"));
        Files.createSymbolicLink(dir.resolve("flag"), from.resolve("flag"));
        return dir;
    }

    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** Lets the main looper run for ms of its clock while the app's own threads run for real. */
    public static void pump(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pumps until the activity starts another one, then creates and shows that one. */
    public static Activity follow(Activity from, long maxMs) throws InterruptedException {
        for (long t = 0; t < maxMs; t += 100) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                last = Robolectric.buildActivity(activityClass(next), next).setup();
                return last.get();
            }
            pump(100);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the app's start: the splash, then the main screen it opens. */
    public static Activity launchToMain() throws InterruptedException {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return follow(splash, 15000);
    }

    /** A finger's tap on the middle of the view, through its window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View decor = view.getRootView();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
