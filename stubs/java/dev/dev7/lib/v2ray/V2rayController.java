// Stand-in for the V2Ray VPN library (not served): no tunnel; it probes the config's server by TCP and reports the app's own traffic.
package dev.dev7.lib.v2ray;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * StartV2ray ends any earlier run and reads one server from the config: the first entry of vnext,
 * or of servers when that key is absent, in the first outbound whose list is non-empty. A worker
 * then tries a three-second TCP connect. If that fails or the config is bad, it reports
 * disconnected. Otherwise it reports connected, then each second the app's byte counts since the
 * last report and since connecting. A worker reports only while it is still the current one.
 * Context, remark, icon and app name go unused.
 */
public final class V2rayController {
    public static final int STATE_CONNECTED = 3813, STATE_CONNECTING = 3812, STATE_DISCONNECTED = 4329;

    public interface V2rayStatsListener {
        void onStats(int state, String duration, String uploadSpeed, String downloadSpeed, String uploaded, String downloaded);
    }

    private static final List<V2rayStatsListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile int state = STATE_DISCONNECTED;
    private static volatile Thread worker;
    private static volatile InetSocketAddress server;

    private V2rayController() {
    }

    // A fresh app process: nothing running, no listeners yet.
    public static synchronized void init(Context context, int notificationIcon, String appName) {
        end();
        listeners.clear();
    }

    public static void registerV2rayStatsListener(V2rayStatsListener listener) {
        listeners.add(listener);
    }

    public static int getV2rayState() {
        return state;
    }

    public static synchronized void StartV2ray(Context context, String remark, String config) {
        end();
        InetSocketAddress target = serverOf(config);
        Thread t = new Thread(() -> run(target), "v2ray-stand-in");
        worker = t;
        report(STATE_CONNECTING, 0, 0, 0, 0, 0);
        t.start();
    }

    public static synchronized void StopV2ray(Context context) {
        end();
        report(STATE_DISCONNECTED, 0, 0, 0, 0, 0);
    }

    public static long getConnectedV2rayServerDelay(Context context) {
        InetSocketAddress s = server;
        if (state != STATE_CONNECTED || s == null) return -1;
        long t0 = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(s.getHostString(), s.getPort()), 3000);
            return (System.nanoTime() - t0) / 1_000_000;
        } catch (Exception e) {
            return -1;
        }
    }

    private static void end() {
        Thread w = worker;
        worker = null;
        server = null;
        if (w != null) w.interrupt();
    }

    private static InetSocketAddress serverOf(String config) {
        try {
            JSONArray outbounds = new JSONObject(config).getJSONArray("outbounds");
            for (int i = 0; i < outbounds.length(); i++) {
                JSONObject settings = outbounds.getJSONObject(i).optJSONObject("settings");
                if (settings == null) continue;
                JSONArray list = settings.has("vnext") ? settings.optJSONArray("vnext") : settings.optJSONArray("servers");
                if (list != null && list.length() > 0) {
                    JSONObject s = list.getJSONObject(0);
                    return InetSocketAddress.createUnresolved(s.getString("address"), s.getInt("port"));
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static void run(InetSocketAddress target) {
        Thread me = Thread.currentThread();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(target.getHostString(), target.getPort()), 3000);
        } catch (Exception e) {
            synchronized (V2rayController.class) {
                if (worker != me) return;
                worker = null;
                report(STATE_DISCONNECTED, 0, 0, 0, 0, 0);
            }
            return;
        }
        int uid = Process.myUid();
        long tx0 = tx(uid), rx0 = rx(uid), lastTx = tx0, lastRx = rx0, t0 = System.nanoTime();
        synchronized (V2rayController.class) {
            if (worker != me) return;
            server = target;
            report(STATE_CONNECTED, 0, 0, 0, 0, 0);
        }
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            long tx = tx(uid), rx = rx(uid);
            synchronized (V2rayController.class) {
                if (worker != me) return;
                report(STATE_CONNECTED, (System.nanoTime() - t0) / 1_000_000_000L,
                        tx - lastTx, rx - lastRx, tx - tx0, rx - rx0);
            }
            lastTx = tx;
            lastRx = rx;
        }
    }

    private static long tx(int uid) {
        return Math.max(0, TrafficStats.getUidTxBytes(uid));
    }

    private static long rx(int uid) {
        return Math.max(0, TrafficStats.getUidRxBytes(uid));
    }

    // Sets the state now and delivers it on the main thread, as the real service's broadcasts arrive.
    private static void report(int newState, long seconds, long up, long down, long uploaded, long downloaded) {
        state = newState;
        String duration = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        String[] v = {duration, Long.toString(Math.max(0, up)), Long.toString(Math.max(0, down)),
                Long.toString(Math.max(0, uploaded)), Long.toString(Math.max(0, downloaded))};
        new Handler(Looper.getMainLooper()).post(() -> {
            for (V2rayStatsListener l : listeners) l.onStats(newState, v[0], v[1], v[2], v[3], v[4]);
        });
    }
}
