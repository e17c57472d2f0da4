/*
 * Runs the main VPN screen. It sizes and fills its views from the display metrics, reads config
 * values and ad tokens from Constant, and drives a connect flow of interstitial, rewarded
 * interstitial, VPN consent, V2Ray start and watchdog timers. V2Ray stats reports switch the
 * screen to connected, update time, traffic and ping, and end the session at the hour or traffic
 * limit. VpnState gates the power and server buttons, while vpnActive is what the watchdogs read.
 * The timer and ad callback classes of this package write this activity's fields directly, so
 * those fields and the order of steps in the callbacks are shared across files.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelData;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelPads;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelServer;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelToken;
import com.fast.free.v2ray.best.vpn.milovpn.R;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogCheckNetwork;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogDisConnect;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogDisConnectViewServers;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogExitApp;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogPopUp;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogRateUs;
import com.fast.free.v2ray.best.vpn.milovpn.uitils.CheckInternetConnection;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.text.DecimalFormat;
import java.util.Objects;
import java.util.Random;

import dev.dev7.lib.v2ray.V2rayController;

public class MainActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    Random random;
    ImageView imgMenu, imgLogo, imgPower, imgGlobal, imgBoost, imgTitle;
    ImageView imgIconUp, imgIconDown, imgUpDown;
    TextView tvTitleBoost, tvBoost;
    LinearLayout linMenu;
    TextView tvStatus, tvTime, tvIp, tvPing, tvBestServer, tvUp, tvDown;
    RelativeLayout relMain, relHeader, rel_img_menu, relImgPower, relCircle1, relCircle2, relBoost1, relBoost2, relStatus,
            relativeLayout_loading_dis, relative_loading, relDown, relUp, relData, relSelectServer;
    Space space1Header, space2Header, space1Menu, space2Menu, spaceBoost, spaceRelCircle, spaceSelectServer;
    NavigationView menuNav;
    DrawerLayout drawerLayout_menu;
    DialogDisConnect dialogDisConnect;
    SharedPreferences sharedPreferences;
    LottieAnimationView animationView, animationView_loading, animationView_loading_dis;
    ModelData modelData_country;
    ModelPads modelPads;
    /**
     * Holds the last V2Ray state seen by onV2rayStats. Its start value of 4329 differs from 3813,
     * so the first 3813 report counts as a change.
     */
    int LAST_V2RAY_STATE = 4329;
    boolean vpnStart = false;
    int VpnState = 2;
    int STATE_CONNECT = 1, STATE_DISCONNECT = 2, STATE_LOADING = 3;
    AdView adView;
    InterstitialAd interstitialAdConnect;
    InterstitialAd interstitialAdDisConnect;
    /**
     * Only onUserEarnedReward sets this, to false, and nothing in this class sets it back.
     */
    boolean checkAdsRewardInterstitialOpen = true;
    RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * These defaults stay when Constant.TokenList has no entry of that name; initTokenAdmob
     * replaces them with the list's objects.
     */
    ModelToken token_interstitial_connect = new ModelToken("","","","","3");
    ModelToken token_interstitial_disconnect = new ModelToken("","","","","3");
    ModelToken token_reward_interstitial_connect = new ModelToken("","","","","3");
    int count_retry_interstitial_connect = 3;
    int count_retry_reward_disconnect = 3;
    int count_retry_native_disconnect = 3;
    /**
     * Hour limit and megabyte limit, kept as strings. InitData may replace them, and onV2rayStats
     * parses them on each connected report, so a non-numeric value makes that parse throw and the
     * limit check is skipped.
     */
    String TIME_CONNECTIONLimit = "4";
    String SIZE_CONNECTIONLimit = "500";
    RequestQueue queue;
    /**
     * Set once the rate dialog was shown. It is kept only in memory, so a new activity instance
     * may show the dialog again.
     */
    boolean CheckConnectedDialog = false;
    private CheckInternetConnection connection;
    DisplayMetrics displayMetrics;
    /**
     * ConnectionWatchdog and ConnectionRecheck read this when their countdown ends. If it is still
     * false, the tunnel is stopped and the UI is reset.
     */
    boolean vpnActive = false;
    /**
     * Both come from InitData; count_show_url keeps 5 if its value fails to parse.
     */
    String status_open_url = "";
    int count_show_url = 5;
    /**
     * The server last passed to StartV2ray; onV2rayStats shows its IP when the tunnel reports
     * 3813.
     */
    private ModelServer server;

    /**
     * Turns Arabic-Indic and Persian digits (and the Arabic decimal separator), which number
     * formatting gives in those locales, into ASCII so the figures parse and show alike.
     */
    private static String arabicToDecimal(String number) {
        char[] chars = number.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if (ch >= '\u0660' && ch <= '\u0669') {
                chars[i] = (char) (ch - '\u0660' + '0');
            } else if (ch >= '\u06f0' && ch <= '\u06f9') {
                chars[i] = (char) (ch - '\u06f0' + '0');
            } else if (ch == '\u066b') {
                chars[i] = '.';
            }
        }
        return new String(chars);
    }

    /**
     * Picks the unit from the base-1024 logarithm, capped at TB, and formats the number in the
     * default locale. For example, 1536 gives a log of 1.06, the unit KB and "1.5 KB"; 1023 gives
     * "1,023 B"; zero or a negative size gives "0 B". onV2rayStats splits the result at the space
     * before the unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    private void initializeAll() {
        // init must run first, because every later step uses the views, displayMetrics or
        // preferences it assigns; InitData then creates the Random that startVpn and OpenUrl use.
        init();
        InitData();
        ReSize();
        SetText();
        SetBackground();
        Listener();
        menuShower();
        initTokenAdmob();
        InitPersonalAds();
        ShowDialogPopup();
        CheckNetwork();
        // The splash found the tunnel already up: show it as connected at once.
        if (getIntent().getBooleanExtra("CheckConnected", false) && V2rayController.getV2rayState() == 3813) {
            vpnActive = true;
            VpnState = STATE_CONNECT;
            LAST_V2RAY_STATE = 3813;
            showConnected();
        }
    }

    public void InitData() {
        random = new Random();
        // Copies the four known names from Constant.Datalist. Other names are ignored, a later
        // duplicate overwrites an earlier one, and a failure on one entry, such as a non-numeric
        // count_show_url, skips only that entry.
        for (ModelData data : Constant.Datalist) {
            try {
                switch (data.getName()) {
                    case "time_connection":
                        TIME_CONNECTIONLimit = data.getValue();
                        break;
                    case "size_connection":
                        SIZE_CONNECTIONLimit = data.getValue();
                        break;
                    case "status_open_url":
                        status_open_url = data.getValue();
                        break;
                    case "count_show_url":
                        count_show_url = Integer.parseInt(data.getValue());
                        break;
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    public void init() {
        // displayMetrics is filled from the default display before anything is sized, and the
        // single DialogDisConnect made at the end is reused for every disconnect.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sharedPreferences = getSharedPreferences("shared", Context.MODE_PRIVATE);
        connection = new CheckInternetConnection(this);
        drawerLayout_menu = findViewById(R.id.drawer_layout);
        menuNav = findViewById(R.id.nav_view);
        relMain = findViewById(R.id.relMain);
        relHeader = findViewById(R.id.relHeader);
        space1Header = findViewById(R.id.space1Header);
        space2Header = findViewById(R.id.space2Header);
        rel_img_menu = findViewById(R.id.rel_img_menu);
        imgMenu = findViewById(R.id.imgIcon);
        imgTitle = findViewById(R.id.imgTitle);
        imgLogo = findViewById(R.id.imgLogo);
        spaceRelCircle = findViewById(R.id.spaceRelCircle);
        relCircle1 = findViewById(R.id.relCircle1);
        relCircle2 = findViewById(R.id.relCircle2);
        animationView = findViewById(R.id.animationConnect);
        relImgPower = findViewById(R.id.relImagePower);
        imgPower = findViewById(R.id.imgPower);
        relStatus = findViewById(R.id.RelStatus);
        tvStatus = findViewById(R.id.tvStatus);
        tvTime = findViewById(R.id.tvTime);
        tvIp = findViewById(R.id.tvIp);
        tvPing = findViewById(R.id.tvPing);
        relData = findViewById(R.id.relData);
        relUp = findViewById(R.id.relUp);
        relDown = findViewById(R.id.relDown);
        imgIconUp = findViewById(R.id.imgIconUpload);
        imgIconDown = findViewById(R.id.imgIconDownload);
        imgUpDown = findViewById(R.id.imgUpDown);
        tvUp = findViewById(R.id.tvUpload);
        tvDown = findViewById(R.id.tvDownload);
        linMenu = findViewById(R.id.lin_menu);
        space1Menu = findViewById(R.id.space1Menu);
        space2Menu = findViewById(R.id.space2Menu);
        relSelectServer = findViewById(R.id.rel_selectServer);
        spaceSelectServer = findViewById(R.id.space_selectServer);
        imgGlobal = findViewById(R.id.imgGlobal);
        tvBestServer = findViewById(R.id.tvBestServer);
        relBoost1 = findViewById(R.id.relBoost1);
        relBoost2 = findViewById(R.id.relBoost);
        imgBoost = findViewById(R.id.imgIconBoost);
        tvTitleBoost = findViewById(R.id.tvTitleBoost);
        tvBoost = findViewById(R.id.tvBoost);
        spaceBoost = findViewById(R.id.space1Boost);
        relative_loading = findViewById(R.id.rel_loading);
        animationView_loading = findViewById(R.id.animationLoading);
        relativeLayout_loading_dis = findViewById(R.id.rel_loading_dis);
        animationView_loading_dis = findViewById(R.id.animationLoading_dis);
        dialogDisConnect = new DialogDisConnect(this, displayMetrics);
    }

    public boolean getInternetStatus() {
        return connection.isConnected();
    }

    public void CheckNetwork() {
        if (!getInternetStatus()) {
            uiCheckNetwork(0);
        }
    }

    private void prepareVpn() {
        // VpnService.prepare returns null when the app may already run a VPN, and then the tunnel
        // starts at once. Otherwise the system consent screen opens with request code 1, and
        // onActivityResult handles the answer.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startActivityForResult(intent, 1);
        } else {
            startVpn();
        }
    }

    private void startVpn() {
        try {
            // "Best Server" carries an empty server: one of the list is picked at random.
            if (Constant.server == null || Constant.server.getServer().isEmpty()) {
                // If ServerList is empty, nextInt(0) throws and the catch resets the UI instead of
                // starting a tunnel.
                server = Constant.ServerList.get(random.nextInt(Constant.ServerList.size()));
            } else {
                server = Constant.server;
            }
            V2rayController.StartV2ray(this, server.getCountry(), server.getServer());
            // The watchdog starts only after StartV2ray returns; if StartV2ray throws, no watchdog
            // runs and the catch resets the UI.
            new ConnectionWatchdog(this, 20000, 1000).start();
        } catch (Exception e) {
            e.fillInStackTrace();
            DisConnectVpnUi();
        }
    }

    /**
     * The callbacks in DisconnectInterstitialLoadCallback and
     * DisconnectInterstitialContentCallback call this and ignore the returned boolean.
     */
    public boolean stopVpn() {
        try {
            // vpnActive is cleared only when StopV2ray returns normally, and the boolean tells
            // which case happened.
            V2rayController.StopV2ray(this);
            vpnActive = false;
            return true;
        } catch (Exception e) {
            e.fillInStackTrace();
            return false;
        }
    }

    public void SetDownloadUpload(String download, String downloadUnit, String upload, String uploadUnit) {
        // Number and unit arrive separately; for example, "1.5" and "KB" become "1.5 KB".
        tvDown.setText(download + " " + downloadUnit);
        tvUp.setText(upload + " " + uploadUnit);
    }

    /**
     * An empty ping measures the delay to the connected server off the UI thread.
     */
    public void SetPing(String ping) {
        // measurePing calls back into this method with the measured number, which then takes the
        // UI-thread branch.
        if (ping.isEmpty()) {
            new Thread(this::measurePing).start();
        } else {
            runOnUiThread(() -> showPing(ping));
        }
    }

    public void Listener() {
        // The touch listeners only swap the pressed background and return false, so the click
        // listeners set below still receive the tap.
        rel_img_menu.setOnTouchListener(this::onMenuTouch);
        relSelectServer.setOnTouchListener(this::onSelectServerTouch);
        relImgPower.setOnClickListener(this::onPowerClick);
        relSelectServer.setOnClickListener(this::onSelectServerClick);
        relBoost1.setOnClickListener(this::onBoostClick);
        rel_img_menu.setOnClickListener(this::onMenuClick);
    }

    public void uiCheckNetwork(int i) {
        // A new dialog is built on each call. Retry dismisses it and runs CheckNetwork again,
        // which opens another dialog while still offline; Exit finishes the activity.
        DialogCheckNetwork netWork = new DialogCheckNetwork(this, displayMetrics);
        netWork.GetYes().setOnClickListener(v -> onCheckNetworkRetry(netWork, v));
        netWork.GetNo().setOnClickListener(v -> onCheckNetworkExit(netWork, v));
        netWork.Show();
    }

    public Drawable CreateDrawable(int bgColor, int borderColor, int borderRadius, int width, int height) {
        // Same as CreateDrawableStroke with a 1-pixel stroke in the border color.
        return CreateDrawableStroke(bgColor, borderColor, 1, borderRadius, width, height);
    }

    public Drawable CreateDrawableStroke(int bgColor, int strokeColor, int strokeSize, int borderRadius, int width, int height) {
        // Corner radius, stroke and size are in pixels. setSize sets only the intrinsic size, and
        // the view's layout params decide the drawn size.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setStroke(strokeSize, strokeColor);
        drawable.setCornerRadius(borderRadius);
        drawable.setSize(width, height);
        return drawable;
    }


    public void HideActionBar() {
        try {
            // requireNonNull throws when there is no action bar, and that skips the status bar
            // color below as well.
            Objects.requireNonNull(getSupportActionBar()).hide();
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorCenter));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void setStatus(String duration) {
        // Called on every connected stats report. showConnected starts the animation only when it
        // is not already running, so repeated calls do not restart it.
        tvTime.setText(duration);
        runOnUiThread(this::showConnected);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void menuShower() {
        // The five text entries are looked up in the first header view of the navigation drawer.
        View header = menuNav.getHeaderView(0);
        header.findViewById(R.id.tvTextAbout1).setOnClickListener(this::onMenuAbout);
        header.findViewById(R.id.tvTextAbout2).setOnClickListener(this::onMenuShare);
        header.findViewById(R.id.tvTextAbout3).setOnClickListener(this::onMenuRate);
        header.findViewById(R.id.tvTextAbout4).setOnClickListener(this::onMenuTelegram);
        header.findViewById(R.id.tvTextAbout5).setOnClickListener(this::onMenuExit);
    }

    /**
     * ConnectLoadingTimer fades this overlay out and sets it to GONE when its countdown ends.
     */
    public void LoadingPage() {
        // Alpha goes back to 1 because the previous ConnectLoadingTimer left both views faded to
        // 0.
        relative_loading.setAlpha(1f);
        animationView_loading.setAlpha(1f);
        relative_loading.setVisibility(View.VISIBLE);
        animationView_loading.setVisibility(View.VISIBLE);
        animationView_loading.playAnimation();
        // An empty click listener makes the overlay clickable, so it takes taps instead of letting
        // them reach the views under it.
        relative_loading.setOnClickListener(MainActivity::onLoadingClick);
        tvStatus.setText(R.string.connecting);
        // The countdown is 4000 ms with 1000 ms ticks, and the fade starts once a tick sees 1200
        // ms or less left.
        new ConnectLoadingTimer(this, 4000, 1000).start();
    }

    /**
     * DisconnectLoadingTimer fades this overlay out and hides it, then shows the disconnect dialog.
     */
    public void LoadingPageDis() {
        // Same alpha reset as LoadingPage, needed because DisconnectLoadingTimer fades these views
        // to 0.
        relativeLayout_loading_dis.setAlpha(1f);
        animationView_loading_dis.setAlpha(1f);
        relativeLayout_loading_dis.setVisibility(View.VISIBLE);
        animationView_loading_dis.setVisibility(View.VISIBLE);
        animationView_loading_dis.playAnimation();
        relativeLayout_loading_dis.setOnClickListener(MainActivity::onLoadingDisClick);
        new DisconnectLoadingTimer(this, 2000, 1000).start();
    }

    public void ReSize() {
        // Sizes are fractions of the screen in pixels. On a 1080 x 2340 display the header is 198
        // px high, the outer circle 648 px wide and the power image 216 px wide.
        int w = displayMetrics.widthPixels, h = displayMetrics.heightPixels;
        relHeader.getLayoutParams().height = (int) (h * 0.085);
        space1Header.getLayoutParams().width = (int) (w * 0.045);
        space2Header.getLayoutParams().width = (int) (w * 0.045);
        rel_img_menu.getLayoutParams().width = (int) (w * 0.09);
        rel_img_menu.getLayoutParams().height = (int) (w * 0.09);
        imgMenu.getLayoutParams().width = (int) (w * 0.06);
        imgMenu.getLayoutParams().height = (int) (w * 0.06);
        imgTitle.getLayoutParams().width = (int) (w * 0.155);
        spaceRelCircle.getLayoutParams().height = (int) (h * 0.03);
        relCircle1.getLayoutParams().width = (int) (w * 0.6);
        relCircle1.getLayoutParams().height = (int) (w * 0.6);
        relCircle2.getLayoutParams().width = (int) (w * 0.45);
        relCircle2.getLayoutParams().height = (int) (w * 0.45);
        relImgPower.getLayoutParams().width = (int) (w * 0.3);
        relImgPower.getLayoutParams().height = (int) (w * 0.3);
        imgPower.getLayoutParams().width = (int) (w * 0.2);
        imgPower.getLayoutParams().height = (int) (w * 0.2);
        relStatus.getLayoutParams().width = (int) (w * 0.9);
        relData.getLayoutParams().width = (int) (w * 0.9);
        relSelectServer.getLayoutParams().width = (int) (w * 0.9);
        relSelectServer.getLayoutParams().height = (int) (w * 0.15);
        imgGlobal.getLayoutParams().width = (int) (w * 0.09);
        imgGlobal.getLayoutParams().height = (int) (w * 0.09);
        relBoost2.getLayoutParams().width = (int) (w * 0.9);
        relBoost2.getLayoutParams().height = (int) (w * 0.15);
        imgBoost.getLayoutParams().width = (int) (w * 0.09);
        imgBoost.getLayoutParams().height = (int) (w * 0.09);
        space1Menu.getLayoutParams().height = (int) (h * 0.02);
        space2Menu.getLayoutParams().height = (int) (h * 0.015);
        spaceSelectServer.getLayoutParams().height = (int) (h * 0.01);
        spaceBoost.getLayoutParams().height = (int) (h * 0.01);
        // The value goes to setTextSize, which reads it as sp: a width of 1080 gives 16 here and
        // 21 for status and time.
        int text = (int) (w * 0.015);
        tvStatus.setTextSize((int) (w * 0.02));
        tvTime.setTextSize((int) (w * 0.02));
        for (TextView tv : new TextView[]{tvIp, tvPing, tvUp, tvDown, tvBestServer, tvTitleBoost, tvBoost}) {
            tv.setTextSize(text);
        }
    }

    public void InitPersonalAds() {
        // The last pad named "main" wins. With none, modelPads stays null, the status check throws
        // into the outer catch, and the image is not made visible. The image URL is BaseUrl +
        // "flag/" + the pad's image name, with bg1 shown on error.
        try {
            ImageView img = findViewById(R.id.imgPersonalAds);
            Space spaceImg = findViewById(R.id.spaceImgAds);
            img.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.8);
            img.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.2);
            spaceImg.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.075);
            for (ModelPads pads : Constant.PadsList) {
                if (pads.getName().equals("main")) {
                    modelPads = pads;
                }
            }
            if (modelPads.getStatus().equals("true")) {
                img.setVisibility(View.VISIBLE);
                try {
                    String url = Constant.BaseUrl + "flag/" + modelPads.getImg();
                    RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.bg1);
                    Glide.with(this).load(url).apply(requestOptions).into(img);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                img.setOnClickListener(this::onPersonalAdsClick);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void SetText() {
        // Sets every readout to its disconnected text; DisConnectVpnUi sets the same time, IP,
        // ping and traffic values when a session ends.
        tvStatus.setText(R.string.vpn_off);
        tvTime.setText("00:00:00");
        tvIp.setText("-");
        tvPing.setText("-");
        tvBestServer.setText(R.string.best_server);
        tvTitleBoost.setText(R.string.boost);
        tvBoost.setText(R.string.boost_speed);
        SetDownloadUpload("0", "B", "0", "B");
    }

    public void SetBackground() {
        try {
            Glide.with(this).load(R.drawable.bg1).into(new BackgroundTarget(this));
            Glide.with(this).load(R.drawable.menu).into(imgMenu);
            Glide.with(this).load(R.drawable.milo).into(imgTitle);
            Glide.with(this).load(R.drawable.logo).into(imgLogo);
            Glide.with(this).load(R.drawable.best).into(imgGlobal);
            Glide.with(this).load(R.drawable.shuttle).into(imgBoost);
            Glide.with(this).load(R.drawable.imgup).into(imgIconUp);
            Glide.with(this).load(R.drawable.imgdown).into(imgIconDown);
            Glide.with(this).load(R.drawable.updown).into(imgUpDown);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        int header = getResources().getColor(R.color.colorHeader);
        int center = getResources().getColor(R.color.colorCenter);
        int connect = getResources().getColor(R.color.colorConnect);
        int w = displayMetrics.widthPixels;
        // A corner radius of the full width is more than half of either side, so GradientDrawable
        // draws the square as a circle.
        relCircle1.setBackground(CreateDrawable(header, connect, w, (int) (w * 0.6), (int) (w * 0.6)));
        relCircle2.setBackground(CreateDrawableStroke(center, connect, (int) (w * 0.01), w, (int) (w * 0.45), (int) (w * 0.45)));
        relStatus.setBackground(CreateDrawable(header, center, (int) (w * 0.04), (int) (w * 0.9), 0));
        relData.setBackground(CreateDrawable(header, center, (int) (w * 0.04), (int) (w * 0.9), 0));
    }

    public void initTokenAdmob() {
        // Keeps the last entry for each of the three names. Unknown names are ignored, and a
        // missing name leaves its default.
        for (ModelToken token : Constant.TokenList) {
            switch (token.getName()) {
                case "interstitial_connect":
                    token_interstitial_connect = token;
                    break;
                case "interstitial_disconnect":
                    token_interstitial_disconnect = token;
                    break;
                case "reward_interstitial_connect":
                    token_reward_interstitial_connect = token;
                    break;
            }
        }
    }

    public void InitAdmobInterstitialConnect() {
        // Only the exact status "true" loads the ad; any other value goes straight to the rewarded
        // step.
        if (token_interstitial_connect.getStatus().equals("true")) {
            InterstitialAd.load(this, token_interstitial_connect.getToken(), new AdRequest.Builder().build(), new ConnectInterstitialLoadCallback(this));
        } else {
            InitAdmobRewardInterstitialConnect();
        }
    }

    /**
     * The yes button of the disconnect dialog in DisconnectLoadingTimer starts this, right before
     * ConnectVpnUi.
     */
    public void InitAdmobRewardDisConnect() {
        // A status of "true" hands the whole teardown to the ad callbacks, so the tunnel stays up
        // until the ad is dismissed, fails to show or fails to load.
        if (token_interstitial_disconnect.getStatus().equals("true")) {
            InterstitialAd.load(this, token_interstitial_disconnect.getToken(), new AdRequest.Builder().build(), new DisconnectInterstitialLoadCallback(this));
        } else {
            // DisconnectInterstitialLoadCallback runs the same teardown when its ad fails to load.
            stopVpn();
            DisConnectVpnUi();
            VpnState = STATE_DISCONNECT;
            interstitialAdDisConnect = null;
            dialogDisConnect.Dismiss();
        }
    }

    /**
     * ConnectInterstitialLoadCallback and ConnectInterstitialContentCallback call this again
     * whenever the connect interstitial fails to load, fails to show or is dismissed.
     */
    public void InitAdmobRewardInterstitialConnect() {
        // Each branch is posted with runOnUiThread, which runs it at once when already on the main
        // thread. An exception while choosing falls back to connecting without the ad.
        try {
            // Once a reward was earned the rewarded interstitial is not offered again.
            if (checkAdsRewardInterstitialOpen && token_reward_interstitial_connect.getStatus().equals("true")) {
                runOnUiThread(this::loadRewardInterstitialConnect);
            } else {
                runOnUiThread(this::connectWithoutRewardInterstitial);
            }
        } catch (Exception e) {
            runOnUiThread(this::connectAfterRewardInterstitialError);
        }
    }

    public void ShowDialogPopup() {
        // Each "popup" entry with a value opens its own dialog, because the loop does not stop at
        // the first. For example, "Sale##Half price##Open" splits into three fields, and with no
        // fourth field the button only dismisses.
        for (ModelData data : Constant.Datalist) {
            if (data.getName().equals("popup") && !data.getValue().isEmpty()) {
                // title##text##button##link
                String[] popupFields = data.getValue().split("##");
                DialogPopUp popUp = new DialogPopUp(this, displayMetrics);
                popUp.SetTextTitle(popupFields[0]);
                popUp.SetTextDescription(popupFields[1]);
                popUp.SetTextYes(popupFields[2]);
                popUp.GetNo().setOnClickListener(v -> onPopUpClick(popupFields, popUp, v));
                popUp.Show();
            }
        }
    }

    /**
     * RewardInterstitialLoadCallback passes this activity as the reward listener when it shows
     * the rewarded interstitial, so rewards arrive here.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        checkAdsRewardInterstitialOpen = false;
    }

    /**
     * Ends a connection that passed its time (hours) or traffic (MB) limit.
     */
    public void TimerDisconnected() {
        stopVpn();
        DisConnectVpnUi();
        VpnState = STATE_DISCONNECT;
    }

    /**
     * Called after the tunnel is stopped, both from the countdowns in ConnectionWatchdog and
     * ConnectionRecheck and from the disconnect ad callbacks.
     */
    public void DisConnectVpnUi() {
        // Only resets state and views; stopping V2Ray is left to the caller. It ends in
        // ConnectVpnUi to give the power button its tap-to-connect look.
        vpnActive = false;
        VpnState = STATE_DISCONNECT;
        relative_loading.setVisibility(View.GONE);
        animationView_loading.setVisibility(View.GONE);
        tvTime.setText("00:00:00");
        tvIp.setText("-");
        tvPing.setText("-");
        SetDownloadUpload("0", "B", "0", "B");
        ConnectVpnUi();
    }

    /**
     * Counts connections and opens a url of the config every count_show_url-th one.
     */
    public void InitOpenUrl() {
        // The count is kept in SharedPreferences, so it carries over between launches. With
        // count_show_url 5, counts 5, 10 and 15 open a URL; a value of 0 or below becomes 1
        // through Math.max, so every connection opens one.
        if (status_open_url.equals("true") && !Constant.UrlList.isEmpty()) {
            int count = sharedPreferences.getInt("count_open_url", 0) + 1;
            sharedPreferences.edit().putInt("count_open_url", count).apply();
            if (count % Math.max(count_show_url, 1) == 0) {
                OpenUrl();
            }
        }
    }

    public void OpenUrl() {
        try {
            // Picks a random entry of UrlList; a failure, such as no app for the URL, is only
            // filled in.
            String url = Constant.UrlList.get(random.nextInt(Constant.UrlList.size())).getUrl();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * The power button's look for "tap to connect".
     */
    public void ConnectVpnUi() {
        tvStatus.setText(R.string.vpn_off);
        tvStatus.setTextColor(getResources().getColor(R.color.white));
        imgPower.setImageResource(R.drawable.power);
        animationView.pauseAnimation();
    }

    /**
     * RewardInterstitialLoadCallback and RewardInterstitialContentCallback call this on every
     * outcome: failed load, dismissal or failed show. Completing the connection therefore never
     * waits on the ad.
     */
    public void ConnectedVpn() {
        // The open-URL counter advances before the VPN is prepared, on every connect attempt that
        // reaches this point.
        InitOpenUrl();
        prepareVpn();
        // The flag is checked only before the loop, so every "rate" entry with a value shows its
        // own dialog the first time, and later calls return here.
        if (CheckConnectedDialog) return;
        for (ModelData data : Constant.Datalist) {
            if (data.getName().equals("rate") && !data.getValue().isEmpty()) {
                CheckConnectedDialog = true;
                // title##text##no##yes##link
                String[] rateFields = data.getValue().split("##");
                DialogRateUs rateUs = new DialogRateUs(this, displayMetrics);
                rateUs.SetTextTitle(rateFields[0]);
                rateUs.SetTextDescription(rateFields[1]);
                rateUs.SetTextNo(rateFields[2]);
                rateUs.SetTextYes(rateFields[3]);
                rateUs.GetYes().setOnClickListener(v -> onRateYes(rateFields, v));
                rateUs.GetNo().setOnClickListener(v -> onRateNo(rateUs, v));
                rateUs.Show();
            }
        }
    }

    public void confirmDisconnect() {
        LoadingPageDis();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it lead to the
        // exit dialog.
        if (drawerLayout_menu.isDrawerOpen(GravityCompat.START)) {
            drawerLayout_menu.closeDrawer(GravityCompat.START);
            return;
        }
        // A new exit dialog is made on each press: Yes finishes the activity and No dismisses it.
        DialogExitApp exitApp = new DialogExitApp(this, displayMetrics);
        exitApp.GetYes().setOnClickListener(this::onExitYes);
        exitApp.GetNo().setOnClickListener(v -> onExitNo(exitApp, v));
        exitApp.Show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // Ads initialization and the stats listener share one try, so a failure in the first
            // leaves the listener unregistered.
            MobileAds.initialize(this, MainActivity::onAdsInitialized);
            V2rayController.registerV2rayStatsListener(this::onV2rayStats);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        HideActionBar();
        // initializeAll needs the layout set above, because init looks up every view by id.
        initializeAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from prepareVpn. A denied consent returns the UI to disconnected
        // and ends STATE_LOADING.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                startVpn();
            } else {
                DisConnectVpnUi();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here, and resuming in onResume only while connected, keeps the ring animation in
        // step with VpnState.
        animationView.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (VpnState == STATE_CONNECT) {
            animationView.resumeAnimation();
        }
        // The flag is cleared first so the server choice is applied once. An empty country shows
        // Best Server, and when disconnected the choice runs the power click path, so picking a
        // server starts a connection.
        if (Constant.Select_server) {
            Constant.Select_server = false;
            if (Constant.server == null || Constant.server.getCountry().isEmpty()) {
                tvBestServer.setText(R.string.best_server);
                Glide.with(this).load(R.drawable.best).into(imgGlobal);
            } else {
                tvBestServer.setText(Constant.server.getCountry());
                Glide.with(this).load(Constant.BaseUrl + "flag/" + Constant.server.getFlag()).into(imgGlobal);
            }
            if (VpnState == STATE_DISCONNECT) {
                onPowerClick(relImgPower);
            }
        }
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * V2Ray stats: the state, then the time connected, the upload and download speeds (bytes/s)
     * and the bytes uploaded and downloaded.
     */
    private void onV2rayStats(int statusCode, String duration, String uploadSpeed, String downloadSpeed, String uploaded, String downloaded) {
        try {
            // State changes are acted on once. 3813 marks the tunnel active, shows the server IP
            // and starts a ping measurement; any other new state clears vpnActive and resets the
            // UI only if it was connected.
            if (statusCode != LAST_V2RAY_STATE) {
                LAST_V2RAY_STATE = statusCode;
                if (statusCode == 3813) {
                    vpnActive = true;
                    VpnState = STATE_CONNECT;
                    tvIp.setText(server != null ? server.getIp() : "-");
                    SetPing("");
                } else {
                    // Clearing vpnActive on any state other than 3813 means a watchdog that ends
                    // later will stop the tunnel.
                    vpnActive = false;
                    if (VpnState == STATE_CONNECT) {
                        DisConnectVpnUi();
                    }
                }
            }
            if (statusCode == 3813) {
                setStatus(duration);
                // Totals are formatted, then split at the space; for example, 1536 bytes gives
                // "1.5" and "KB". A non-numeric total throws, and the rest of this report is
                // skipped.
                String[] up = formatFileSize(Long.parseLong(uploaded)).split(" ");
                String[] down = formatFileSize(Long.parseLong(downloaded)).split(" ");
                SetDownloadUpload(arabicToDecimal(down[0]), down[1], arabicToDecimal(up[0]), up[1]);
                long traffic = Long.parseLong(uploaded) + Long.parseLong(downloaded);
                // The hour is the part before the first colon. With the default limits,
                // "04:00:12", or 524,288,000 bytes (500 x 1024 x 1024) in total, ends the session.
                if (Integer.parseInt(duration.split(":")[0]) >= Integer.parseInt(TIME_CONNECTIONLimit)
                        || traffic >= Long.parseLong(SIZE_CONNECTIONLimit) * 1024 * 1024) {
                    TimerDisconnected();
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    private void showConnected() {
        // Runs from setStatus on each connected report, and from initializeAll when the splash
        // found the tunnel up.
        tvStatus.setText(R.string.connected);
        tvStatus.setTextColor(getResources().getColor(R.color.colorConnected));
        imgPower.setImageResource(R.drawable.power1);
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    private boolean onMenuTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rel_img_menu.setBackground(getResources().getDrawable(R.drawable.bg_icon_select));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            rel_img_menu.setBackground(getResources().getDrawable(R.drawable.bg_icon));
        }
        return false;
    }

    private boolean onSelectServerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            relSelectServer.setBackground(getResources().getDrawable(R.drawable.bg_icon_select));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            relSelectServer.setBackground(getResources().getDrawable(R.drawable.bg_select_server));
        }
        return false;
    }

    private void onDisconnectForServersYes(DialogDisConnectViewServers dialog, View v) {
        // The flag is set before ServerActivity starts, so onSelectServerClick ignores further
        // taps while it stays true.
        dialog.Dismiss();
        stopVpn();
        DisConnectVpnUi();
        Constant.CheckOpenServerActivity = true;
        startActivity(new Intent(this, ServerActivity.class));
    }

    private static void onDisconnectForServersNo(DialogDisConnectViewServers dialog, View v) {
        dialog.Dismiss();
    }

    /**
     * The power button: connect from the disconnected state, ask before disconnecting.
     */
    private void onPowerClick(View v) {
        // In STATE_LOADING neither branch runs, so taps during a connect attempt are ignored.
        // Setting STATE_LOADING before the ad request keeps repeated taps from starting a second
        // attempt.
        if (VpnState == STATE_DISCONNECT) {
            if (getInternetStatus()) {
                VpnState = STATE_LOADING;
                LoadingPage();
                InitAdmobInterstitialConnect();
            } else {
                uiCheckNetwork(0);
            }
        } else if (VpnState == STATE_CONNECT) {
            confirmDisconnect();
        }
    }

    private void onSelectServerClick(View v) {
        // Ignored while the server-list flag is set or a connection is in progress; when
        // connected, the user must confirm a disconnect first.
        if (Constant.CheckOpenServerActivity || VpnState == STATE_LOADING) return;
        if (VpnState == STATE_CONNECT) {
            DialogDisConnectViewServers dialog = new DialogDisConnectViewServers(this, displayMetrics);
            dialog.GetYes().setOnClickListener(v1 -> onDisconnectForServersYes(dialog, v1));
            dialog.GetNo().setOnClickListener(v1 -> onDisconnectForServersNo(dialog, v1));
            dialog.Show();
        } else {
            Constant.CheckOpenServerActivity = true;
            startActivity(new Intent(this, ServerActivity.class));
        }
    }

    private void onBoostClick(View v) {
        startActivity(new Intent(this, BoostActivity.class));
    }

    private void onMenuClick(View v) {
        drawerLayout_menu.openDrawer(GravityCompat.START);
    }

    private void showPing(String s) {
        tvPing.setText(s + " ms");
    }

    private void measurePing() {
        // Runs on the worker thread from SetPing. A delay of 0 or more goes back through SetPing
        // to the UI thread, so 85 shows "85 ms"; a negative result shows "-".
        long delay = V2rayController.getConnectedV2rayServerDelay(this);
        if (delay >= 0) {
            SetPing(String.valueOf(delay));
        } else {
            runOnUiThread(() -> showPingText("-"));
        }
    }

    private void showPingText(String s) {
        tvPing.setText(s);
    }

    private void onRateYes(String[] rateFields, View v) {
        try {
            // Uses the fifth field as the link when present, otherwise the store page of this
            // package.
            String link = rateFields.length > 4 ? rateFields[4] : "market://details?id=" + getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    private static void onRateNo(DialogRateUs rateUs, View v) {
        rateUs.Dismiss();
    }

    private void onMenuAbout(View v) {
        drawerLayout_menu.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, AboutActivity.class));
    }

    private void onMenuShare(View v) {
        drawerLayout_menu.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }

    private void onMenuRate(View v) {
        drawerLayout_menu.closeDrawer(GravityCompat.START);
        try {
            // Only ActivityNotFoundException is caught, which is raised when no app handles market
            // links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.fillInStackTrace();
        }
    }

    private void onMenuTelegram(View v) {
        drawerLayout_menu.closeDrawer(GravityCompat.START);
        // Every "telegram" entry is opened, each in its own try.
        for (ModelData data : Constant.Datalist) {
            if (data.getName().equals("telegram")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getValue())));
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
    }

    private void onMenuExit(View v) {
        drawerLayout_menu.closeDrawer(GravityCompat.START);
        // Same exit dialog as the back button, opened after closing the drawer.
        DialogExitApp exitApp = new DialogExitApp(this, displayMetrics);
        exitApp.GetNo().setOnClickListener(v1 -> onMenuExitNo(exitApp, v1));
        exitApp.GetYes().setOnClickListener(this::onMenuExitYes);
        exitApp.Show();
    }

    private static void onMenuExitNo(DialogExitApp exitApp, View v) {
        exitApp.Dismiss();
    }

    private void onMenuExitYes(View v) {
        finish();
    }

    private void onPersonalAdsClick(View v) {
        try {
            // modelPads is set whenever this listener exists, because the listener is attached
            // only after the status check passed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(modelPads.getUrl())));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    private void onCheckNetworkRetry(DialogCheckNetwork netWork, View v) {
        netWork.Dismiss();
        CheckNetwork();
    }

    private void onCheckNetworkExit(DialogCheckNetwork netWork, View v) {
        netWork.Dismiss();
        finish();
    }

    private void onExitYes(View v) {
        finish();
    }

    private static void onExitNo(DialogExitApp exitApp, View v) {
        exitApp.Dismiss();
    }

    private void loadRewardInterstitialConnect() {
        // The result arrives in RewardInterstitialLoadCallback, which shows the ad or connects
        // without it.
        RewardedInterstitialAd.load(this, token_reward_interstitial_connect.getToken(), new AdRequest.Builder().build(), new RewardInterstitialLoadCallback(this));
    }

    private void connectWithoutRewardInterstitial() {
        ConnectedVpn();
    }

    private void connectAfterRewardInterstitialError() {
        // Clears any earlier rewarded ad before connecting, like the load-failure path.
        rewardedInterstitialAd = null;
        ConnectedVpn();
    }

    private static void onLoadingDisClick(View view) {
    }

    private static void onLoadingClick(View view) {
    }

    private void onPopUpClick(String[] popupFields, DialogPopUp popUp, View v) {
        popUp.Dismiss();
        try {
            // The link is the fourth field and is opened only when present and non-empty.
            if (popupFields.length > 3 && !popupFields[3].isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(popupFields[3])));
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

}
