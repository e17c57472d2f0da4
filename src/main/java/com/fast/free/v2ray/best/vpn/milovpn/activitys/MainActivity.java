package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelData;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelPads;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelServer;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelToken;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogCheckNetwork;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogDisConnect;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogDisConnectViewServers;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogExitApp;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogPopUp;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogRateUs;
import com.fast.free.v2ray.best.vpn.milovpn.uitils.CheckInternetConnection;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.Random;

/**
 * Main screen holding the VPN state, the loading overlays and the ad objects. The timer and ad
 * callback classes in this package read and write its package-private fields directly, so making
 * those fields private or renaming them breaks those classes.
 */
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
    int LAST_V2RAY_STATE = 4329;
    boolean vpnStart = false;
    /**
     * Starts equal to STATE_DISCONNECT, so the screen opens in the disconnected state. It is meant
     * to hold one of the three STATE_ values below.
     */
    int VpnState = 2;
    /**
     * These three values must stay distinct because VpnState is compared against them.
     */
    int STATE_CONNECT = 1, STATE_DISCONNECT = 2, STATE_LOADING = 3;
    AdView adView;
    InterstitialAd interstitialAdConnect;
    InterstitialAd interstitialAdDisConnect;
    boolean checkAdsRewardInterstitialOpen = true;
    RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Each ad slot gets its own ModelToken instance, so changing one slot's token leaves the
     * others untouched.
     */
    ModelToken token_interstitial_connect = new ModelToken("","","","","3");
    ModelToken token_interstitial_disconnect = new ModelToken("","","","","3");
    ModelToken token_reward_interstitial_connect = new ModelToken("","","","","3");
    int count_retry_interstitial_connect = 3;
    int count_retry_reward_disconnect = 3;
    int count_retry_native_disconnect = 3;
    String TIME_CONNECTIONLimit = "4";
    String SIZE_CONNECTIONLimit = "500";
    RequestQueue queue;
    boolean CheckConnectedDialog = false;
    private CheckInternetConnection connection;
    DisplayMetrics displayMetrics;
    /**
     * MainActivity$3 and MainActivity$3$1 read this when their countdown ends. If it is still
     * false, the tunnel is stopped and the UI is reset.
     */
    boolean vpnActive = false;
    String status_open_url = "";
    int count_show_url = 5;
    private ModelServer server;

    /**
     * These methods have no Java body. Their native library must be loaded before the first call,
     * or the call throws UnsatisfiedLinkError.
     */
    private static native String arabicToDecimal(String number);

    public static native String formatFileSize(long size);

    private native void initializeAll();

    public native void InitData();

    public native void init();

    public native boolean getInternetStatus();

    public native void CheckNetwork();

    private native void prepareVpn();

    private native void startVpn();

    /**
     * The callbacks in MainActivity$7 and MainActivity$7$1 call this and ignore the returned
     * boolean.
     */
    public native boolean stopVpn();

    public native void SetDownloadUpload(String download, String downloadUnit, String upload, String uploadUnit);

    public native void SetPing(String ping);

    public native void Listener();

    public native void uiCheckNetwork(int i);

    public native Drawable CreateDrawable(int bgColor, int borderColor, int borderRadius, int width, int height);

    public native Drawable CreateDrawableStroke(int bgColor, int strokeColor, int strokeSize, int borderRadius, int width, int height);


    public native void HideActionBar();

    public native void setStatus(String duration);

    @SuppressLint("ClickableViewAccessibility")
    public native void menuShower();

    /**
     * MainActivity$2 fades this overlay out and sets it to GONE when its countdown ends.
     */
    public native void LoadingPage();

    /**
     * MainActivity$1 fades this overlay out and hides it, then shows the disconnect dialog.
     */
    public native void LoadingPageDis();

    public native void ReSize();

    public native void InitPersonalAds();

    public native void SetText();

    public native void SetBackground();

    public native void initTokenAdmob();

    public native void InitAdmobInterstitialConnect();

    /**
     * The yes button of the disconnect dialog in MainActivity$1 starts this, right before
     * ConnectVpnUi.
     */
    public native void InitAdmobRewardDisConnect();

    /**
     * MainActivity$5 and MainActivity$5$1 call this again whenever the connect interstitial fails
     * to load, fails to show or is dismissed.
     */
    public native void InitAdmobRewardInterstitialConnect();

    public native void ShowDialogPopup();

    /**
     * MainActivity$6 passes this activity as the reward listener when it shows the rewarded
     * interstitial, so rewards arrive here.
     */
    @Override
    public native void onUserEarnedReward(@NonNull RewardItem rewardItem);

    public native void TimerDisconnected();

    /**
     * Called after the tunnel is stopped, both from the countdowns in MainActivity$3 and
     * MainActivity$3$1 and from the disconnect ad callbacks.
     */
    public native void DisConnectVpnUi();

    public native void InitOpenUrl();

    public native void OpenUrl();

    public native void ConnectVpnUi();

    /**
     * MainActivity$6 and MainActivity$6$1 call this on every outcome: failed load, dismissal or
     * failed show. Completing the connection therefore never waits on the ad.
     */
    public native void ConnectedVpn();

    public native void confirmDisconnect();

    @Override
    public native void onBackPressed();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    private static native void _lambda$onCreate$0(InitializationStatus initializationStatus);

    private native void _lambda$onCreate$1(int statusCode, String content, String url, String name, String active, String check);

    private native void _lambda$setStatus$5();

    private native boolean _lambda$Listener$6(View v, MotionEvent event);

    private native boolean _lambda$Listener$7(View v, MotionEvent event);

    private native void _lambda$Listener$8(DialogDisConnectViewServers dialog, View v);

    private static native void _lambda$Listener$9(DialogDisConnectViewServers dialog, View v);

    private native void _lambda$Listener$10(View v);

    private native void _lambda$Listener$11(View v);

    private native void _lambda$Listener$12(View v);

    private native void _lambda$Listener$13(View v);

    private native void _lambda$SetPing$14(String s);

    private native void _lambda$SetPing$15();

    private native void _lambda$SetPing$16(String s);

    private native void _lambda$ConnectedVpn$17(String[] finalHosts, View v);

    private static native void _lambda$ConnectedVpn$18(DialogRateUs rateUs, View v);

    private native void _lambda$menuShower$19(View v);

    private native void _lambda$menuShower$20(View v);

    private native void _lambda$menuShower$21(View v);

    private native void _lambda$menuShower$22(View v);

    private native void _lambda$menuShower$23(View v);

    private static native void _lambda$menuShower$24(DialogExitApp exitApp, View v);

    private native void _lambda$menuShower$25(View v);

    private native void _lambda$InitPersonalAds$26(View v);

    private native void _lambda$uiCheckNetwork$27(DialogCheckNetwork netWork, View v);

    private native void _lambda$uiCheckNetwork$28(DialogCheckNetwork netWork, View v);

    private native void _lambda$onBackPressed$29(View v);

    private static native void _lambda$onBackPressed$30(DialogExitApp exitApp, View v);

    private native void _lambda$InitAdmobRewardInterstitialConnect$31();

    private native void _lambda$InitAdmobRewardInterstitialConnect$32();

    private native void _lambda$InitAdmobRewardInterstitialConnect$33();

    private static native void _lambda$LoadingPageDis$3(View view);

    private static native void _lambda$LoadingPage$4(View view);

    private native void _lambda$ShowDialogPopup$2(String[] listAds, DialogPopUp popUp, View v);

}
