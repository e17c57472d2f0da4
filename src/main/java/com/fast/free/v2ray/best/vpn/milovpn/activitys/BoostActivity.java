/*
 * Runs a boost screen in which tapping the start image sends a rocket animation upward and fills a
 * progress bar while a rewarded ad is requested, then reveals a speed meter, header and back
 * button. onCreate forces an English locale and hides the action bar, then init finds the views,
 * picks the ad token whose name contains "reward_boost" from Constant.TokenList, and calls Resize,
 * Listener and SetBackGround in that order. RewardAdShow reaches the same reveal sequence after
 * the ad is dismissed or fails to show, after a second load failure, or at once when no active
 * token exists. Each of those paths also calls InitPersonalAds, which shows a configured banner.
 * displayMetrics is filled in init and then read by Resize, the click handler and InitPersonalAds,
 * so init must run first.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelPads;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelToken;
import com.fast.free.v2ray.best.vpn.milovpn.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Locale;
import java.util.Objects;

public class BoostActivity extends AppCompatActivity {

    RelativeLayout activity;
    DisplayMetrics displayMetrics;
    LottieAnimationView rocketAnim;
    LottieAnimationView speedAnim;
    TextView tvStatus1;
    TextView tvConnect1;
    TextView tvConnect2;
    ImageView imgStart;
    ImageView imgArrowBack;
    ImageView imgTitle;
    TextView tvTitle;
    RelativeLayout relHeader;
    Space space;
    Space space1;
    RewardedAd rewardedAd;
    /**
     * Counts reload attempts after a failed ad load; it is never reset, so only one retry can
     * happen during the activity's life.
     */
    int CountRetry = 0;
    /**
     * Stays null when no token name contains "reward_boost", which sends RewardAdShow to the no-ad
     * path.
     */
    ModelToken modelToken;
    /**
     * Filled by InitPersonalAds from Constant.PadsList; it is read later by the banner's click
     * listener.
     */
    ModelPads modelPads;
    NumberProgressBar numberProgressBar;
    RelativeLayout relImgArrowBack;
    TextView btnBack;
    RelativeLayout relSpeedMeter;
    /**
     * Held in a field rather than a local so onDestroy can cancel it.
     */
    CountDownTimer progressTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        // Runs after setContentView, so it only affects resource lookups made from this point on;
        // the Configuration is built fresh and carries only the locale.
        try {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);

            Configuration config = new Configuration();

            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Runs before init so the status bar colour is set before any views are sized or loaded.
        HideActionBar();
        init();
    }

    public void init(){
        activity = findViewById(R.id.activity);
        // Filled with the display size in pixels; widthPixels and heightPixels drive every size
        // computed below.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        rocketAnim = findViewById(R.id.rocket);
        speedAnim = findViewById(R.id.speedMeter);
        tvStatus1 = findViewById(R.id.tvStatus1);
        imgStart = findViewById(R.id.imgStart);
        numberProgressBar = findViewById(R.id.number_progress_bar);
        space1 = findViewById(R.id.space1);
        relImgArrowBack = findViewById(R.id.rel_img_arrowBack);
        imgArrowBack = findViewById(R.id.imgArrowBack);
        tvTitle = findViewById(R.id.tvTitle);
        relHeader = findViewById(R.id.rel_header);
        imgTitle = findViewById(R.id.imgTitle);
        relSpeedMeter = findViewById(R.id.relSpeedMeter);
        tvConnect1 = findViewById(R.id.tvconnect1);
        tvConnect2 = findViewById(R.id.tvconnect2);
        space = findViewById(R.id.space);
        btnBack = findViewById(R.id.tvBtnBack);
        tvStatus1.setText("TRYING TO SPEED UP");

        // When several tokens match, the last one wins; if TokenList or a name is null the
        // exception is swallowed and modelToken keeps its prior value.
        try {
            for (ModelToken m:Constant.TokenList) {
                if(m.getName().contains("reward_boost"))
                    modelToken = m;
            }
        }catch (Exception e){
            e.fillInStackTrace();
        }
        // Must follow the findViewById calls because each of these three methods dereferences the
        // view fields.
        Resize();
        Listener();
        SetBackGround();
    }
    public void Listener(){
        try {
            // The ad request starts first, then the start image is hidden so it cannot be tapped a
            // second time.
            imgStart.setOnClickListener(v -> {
                RewardAdShow();
                imgStart.setVisibility(View.GONE);
                rocketAnim.setVisibility(View.VISIBLE);
                tvStatus1.setVisibility(View.VISIBLE);
                numberProgressBar.setVisibility(View.VISIBLE);
                // A one-element array lets the anonymous timer increment the counter, since
                // captured locals must be effectively final.
                final int[] j = {0};
                // Moves the rocket up by half the screen height over 30 s; on a 2000 px tall
                // screen that is -1000 px.
                rocketAnim.animate().translationY(-displayMetrics.heightPixels / 2).setDuration(30000).start();
                // 29000 ms with 300 ms ticks gives about 96 ticks, so the bar climbs one step per
                // tick to roughly 96.
                progressTimer = new CountDownTimer(29000, 300) {
                    @Override
                    public void onTick(long l) {
                        j[0]++;
                        numberProgressBar.setProgress(j[0]);
                    }

                    @Override
                    public void onFinish() {
                    }
                };
                progressTimer.start();

            });

            // Swaps the background on press and release; returning false leaves the event
            // unconsumed so the click listener below still fires.
            relImgArrowBack.setOnTouchListener((view, motionEvent) -> {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    relImgArrowBack.setBackground(getResources().getDrawable(R.drawable.bg_icon_select));
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    relImgArrowBack.setBackground(getResources().getDrawable(R.drawable.bg_icon));
                }
                return false;
            });
            relImgArrowBack.setOnClickListener(v->{
                finish();
            });
            btnBack.setOnClickListener(v->{
                finish();
            });
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }
    /**
     * Sizes the banner from screen width: on a 1080 px wide screen it is 864 x 216 px and the
     * spacer is 81 px.
     */
    public void InitPersonalAds() {
        try {
            ImageView img = findViewById(R.id.imgPersonalAds);
            Space spaceImg = findViewById(R.id.spaceImgAds);
            img.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.8);
            img.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.2);
            spaceImg.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.075);
            // Only an exact "boost" name matches and the last match wins; with no match modelPads
            // stays null, getStatus throws, and the outer catch leaves the banner untouched.
            for (ModelPads modelPadsIndex : Constant.PadsList) {
                if (modelPadsIndex.getName().equals("boost")) {
                    modelPads = modelPadsIndex;
                }
            }
            // Requires the exact string "true", unlike the token check, which uses contains.
            if (modelPads.getStatus().equals("true")) {
                img.setVisibility(View.VISIBLE);
                try {
                    // The image URL is Constant.BaseUrl plus "flag/" plus the entry's image name;
                    // if loading fails, bg1 is shown instead.
                    String url = Constant.BaseUrl + "flag/" + modelPads.getImg();
                    RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.bg1);
                    Glide.with(BoostActivity.this)
                            .load(url)
                            .apply(requestOptions)
                            .into(img);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                // Opens the entry's URL through any app handling ACTION_VIEW; a bad URL or a
                // missing handler is swallowed.
                img.setOnClickListener(view -> {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(modelPads.getUrl()));
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
    public void RewardAdShow(){
        try {
            // With no "reward_boost" token there is no ad to load: the reveal sequence runs at once.
            if (modelToken != null && modelToken.getStatus().contains("true")) {
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Loading is asynchronous; one of the two callbacks below later decides
                    // between showing the ad and running the reveal.
                    RewardedAd.load(BoostActivity.this, modelToken.getToken(), adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            try {
                                rewardedAd = null;
                            } catch (Exception e) {
                                e.fillInStackTrace();
                            }
                            // retry loading once before giving up
                            if (CountRetry < 1) {
                                CountRetry++;
                                // Re-enters this method, which checks the token again and issues a
                                // new load; since CountRetry is now 1, a second failure takes the
                                // else branch, giving at most two load attempts.
                                RewardAdShow();
                            } else {
                                try {
                                    // A fixed -7000 px shift over 3.5 s carries the rocket off
                                    // screen whatever the screen size, replacing the slower 30 s
                                    // upward animation started on click.
                                    rocketAnim.animate().translationY(-7000).setDuration(3500).start();
                                    tvStatus1.animate().alpha(0f).setDuration(2000).start();
                                    // Serves only as a 3 s delay; onTick does nothing and the
                                    // reveal happens in onFinish.
                                    final CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                                        @Override
                                        public void onTick(long l) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Alpha is zeroed before the views become visible so
                                            // they fade in over 750 ms instead of flashing at full
                                            // opacity.
                                            relSpeedMeter.setAlpha(0f);
                                            btnBack.setAlpha(0f);
                                            relHeader.setAlpha(0f);
                                            relSpeedMeter.setVisibility(View.VISIBLE);
                                            relHeader.setVisibility(View.VISIBLE);
                                            btnBack.setVisibility(View.VISIBLE);
                                            relSpeedMeter.animate().alpha(1f).setDuration(750).start();
                                            relHeader.animate().alpha(1f).setDuration(750).start();
                                            btnBack.animate().alpha(1f).setDuration(750).start();
                                            numberProgressBar.setVisibility(View.GONE);
                                            imgStart.setVisibility(View.GONE);
                                        }
                                    };
                                    countDownTimer.start();
                                    // The banner is set up right away, while the result views wait
                                    // for the 3 s timer.
                                    InitPersonalAds();
                                    rewardedAd = null;
                                } catch (Exception e) {
                                    e.fillInStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            // The progress bar is hidden as soon as the ad arrives, before it is
                            // shown.
                            numberProgressBar.setVisibility(View.GONE);
                            rewardedAd = ad;
                            // The reward callback is empty, so the reveal depends on dismissal
                            // alone, not on whether a reward was earned.
                            rewardedAd.show(BoostActivity.this, rewardItem -> {
                            });
                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    try {
                                        // Same reveal sequence as the load-failure branch, run
                                        // once the user closes the ad.
                                        rocketAnim.animate().translationY(-7000).setDuration(3500).start();
                                        tvStatus1.animate().alpha(0f).setDuration(2000).start();
                                        final CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                relSpeedMeter.setAlpha(0f);
                                                btnBack.setAlpha(0f);
                                                relHeader.setAlpha(0f);
                                                relSpeedMeter.setVisibility(View.VISIBLE);
                                                relHeader.setVisibility(View.VISIBLE);
                                                btnBack.setVisibility(View.VISIBLE);
                                                relSpeedMeter.animate().alpha(1f).setDuration(750).start();
                                                relHeader.animate().alpha(1f).setDuration(750).start();
                                                btnBack.animate().alpha(1f).setDuration(750).start();
                                                numberProgressBar.setVisibility(View.GONE);
                                                imgStart.setVisibility(View.GONE);
                                            }
                                        };
                                        countDownTimer.start();
                                        InitPersonalAds();
                                        rewardedAd = null;
                                    } catch (Exception e) {
                                        e.fillInStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show: the result comes as after a
                                    // dismissed ad.
                                    try {
                                        rewardedAd = null;
                                    } catch (Exception e) {
                                        e.fillInStackTrace();
                                    }
                                    // Delegating here means a show failure still ends with the
                                    // rocket leaving and the result views appearing.
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                }
                            });

                        }
                    });
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            } else{
                // Reached when there is no matching token or its status lacks "true"; the reveal
                // runs without any ad.
                try {
                    rocketAnim.animate().translationY(-7000).setDuration(3500).start();
                    tvStatus1.animate().alpha(0f).setDuration(2000).start();
                    final CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            relSpeedMeter.setAlpha(0f);
                            btnBack.setAlpha(0f);
                            relHeader.setAlpha(0f);
                            relSpeedMeter.setVisibility(View.VISIBLE);
                            relHeader.setVisibility(View.VISIBLE);
                            btnBack.setVisibility(View.VISIBLE);
                            relSpeedMeter.animate().alpha(1f).setDuration(750).start();
                            relHeader.animate().alpha(1f).setDuration(750).start();
                            btnBack.animate().alpha(1f).setDuration(750).start();
                            numberProgressBar.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                    InitPersonalAds();
                    rewardedAd = null;
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    /**
     * Sizes are fractions of screen width, and text sizes are passed as sp: on a 1080 px wide
     * screen the rocket is 648 x 648 px, tvStatus1 gets (int)18.36 = 18 and tvTitle gets
     * (int)23.76 = 23.
     */
    public void Resize(){
        try {
            numberProgressBar.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.8);
            rocketAnim.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.6);
            rocketAnim.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.6);
            speedAnim.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.6);
            speedAnim.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.55);
            tvStatus1.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.9);
            tvStatus1.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.2);
            imgTitle.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.155);
            imgTitle.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.155);
            imgStart.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.4);
            imgStart.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.4);
            tvStatus1.setTextSize((int)(displayMetrics.widthPixels * 0.017));
            imgArrowBack.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.06);
            imgArrowBack.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.06);
            relImgArrowBack.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.09);
            relImgArrowBack.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.09);
            tvTitle.setTextSize((int)(displayMetrics.widthPixels * 0.022));
            tvConnect1.setTextSize((int)(displayMetrics.widthPixels * 0.0175));
            tvConnect2.setTextSize((int)(displayMetrics.widthPixels * 0.0175));
            // These two use screen height rather than width, so they scale with the display's
            // aspect ratio.
            space1.getLayoutParams().height = (int)(displayMetrics.heightPixels * 0.02);
            relSpeedMeter.getLayoutParams().height = (int)(displayMetrics.heightPixels * 0.35);
            btnBack.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.35);
            btnBack.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.1);
            btnBack.setTextSize((int)(displayMetrics.widthPixels * 0.014));
            // h is the height left after the speed meter, which takes 35%; on a 2000 px tall
            // screen the meter is 700, h is 1300, and the spacer is 650 - 200 = 450 px.
            int h = displayMetrics.heightPixels - relSpeedMeter.getLayoutParams().height;
            space.getLayoutParams().height = h/2 - (int)(displayMetrics.heightPixels * 0.1);
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }
    public void SetBackGround(){
        try {
            // The root is a RelativeLayout, so the drawable is loaded into a custom target and
            // applied as its background in onResourceReady.
            Glide.with(this)
                    .load(R.drawable.bg1)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            activity.setBackground(resource);
                        }
                    });
            Glide.with(this)
                    .load(R.drawable.start_boost)
                    .into(imgStart);
            Glide.with(this)
                    .load(R.drawable.left)
                    .into(imgArrowBack);
            Glide.with(this)
                    .load(R.drawable.milo)
                    .into(imgTitle);
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress ticks so they do not keep updating the bar after the activity is
        // gone.
        if (progressTimer != null) progressTimer.cancel();
    }
    public void HideActionBar() {
        try {
            ActionBar actionBar = getSupportActionBar();
            // Throws when the theme provides no action bar; the catch then also skips the status
            // bar colour below.
            Objects.requireNonNull(actionBar).hide();
            Window w = getWindow();
            // This flag is what lets setStatusBarColor take effect on the window.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.colorCenter));
        }catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
