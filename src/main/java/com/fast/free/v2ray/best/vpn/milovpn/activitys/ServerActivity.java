/*
 * Builds a server-picker screen from the shared Constant.ServerList, with one row per country
 * behind a fixed "Best Server" row. onCreate forces English resources and runs init, which looks
 * up the views, sizes them from the screen metrics, loads images with Glide, wires the listeners
 * and builds the list. GetServers sorts the servers by country and tags each with the positions
 * and count of its country group. It keeps the first server of each country, shuffles those, wraps
 * each in a ServerView, and initServerView adds them to linCenter and hides the progress
 * animation. The checkExit flag decides whether the back arrow closes the screen.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelPads;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelServer;
import com.fast.free.v2ray.best.vpn.milovpn.R;
import com.fast.free.v2ray.best.vpn.milovpn.customViews.ServerBestView;
import com.fast.free.v2ray.best.vpn.milovpn.customViews.ServerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ServerActivity extends AppCompatActivity {

    RequestQueue queue;
    LottieAnimationView progressBar;
    /**
     * Becomes true once server rows are shown or once init's two-second timer ends; until then the
     * back arrow does nothing.
     */
    boolean checkExit = false;
    RelativeLayout activity;
    DisplayMetrics displayMetrics;
    RelativeLayout relHeader;
    RelativeLayout rel_img_arrow;
    RelativeLayout relHeaderCenter;
    ImageView imgArrowBack;
    ImageView imgRefresh;
    ImageView imgTitle;
    TextView tvTitle;
    Space space_center;
    /**
     * Holds only the per-country rows built by the last GetServers call; the "Best Server" row
     * goes straight into linCenter.
     */
    List<ServerView> views;
    LinearLayout linCenter;
    /**
     * Set by InitPersonalAds to the last Constant.PadsList entry named "list_server"; it stays
     * null if no entry matches.
     */
    ModelPads modelPads;
    RelativeLayout relLoading;
    ScrollView scrollView;
    LottieAnimationView animLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        // Sets English as the default locale and pushes it into the resources before init runs.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        Constant.CheckOpenServerActivity = false;
        try
        {
            // Any exception thrown during setup is swallowed, so views that init did not reach
            // stay unset.
            init();
        }
        catch (Exception e){e.fillInStackTrace();}
    }
    public void initServerView()
    {
        // With an empty list nothing changes: the progress animation keeps playing and checkExit
        // waits for init's timer.
        if (views.size()>0)
        {
            for (ServerView serverView : views) {
                linCenter.addView(serverView);
            }
            checkExit = true;
            progressBar.setVisibility(View.GONE);
            progressBar.pauseAnimation();
            linCenter.setVisibility(View.VISIBLE);
        }
    }
    public void GetServers()
    {

        try
        {
            // This is the shared list itself, not a copy, so the sort below reorders
            // Constant.ServerList in place.
            List<ModelServer> list = Constant.ServerList;

            if (list!= null && list.size()>0) {

                // Clears earlier rows so that a refresh rebuilds the screen instead of appending
                // to it.
                linCenter.removeAllViews();
                views.clear();

                // Always placed first, with an empty ModelServer and no ping, ahead of the
                // shuffled country rows.
                ServerBestView serverBestView = new ServerBestView(ServerActivity.this,displayMetrics);
                serverBestView.SetLogo();
                serverBestView.SetPing("");
                serverBestView.SetTitle("Best Server");
                serverBestView.SetSelect();
                serverBestView.SetServer(new ModelServer("","","","","",""));
                serverBestView.setClickable(true);
                linCenter.addView(serverBestView);

                // The positions recorded below refer to this sorted order; a null country would
                // throw and be caught by the outer catch.
                Collections.sort(list, new Comparator<ModelServer>() {
                    @Override
                    public int compare(ModelServer model, ModelServer t1) {
                        return model.getCountry().compareTo(t1.getCountry());
                    }
                });
                List<ModelServer> servers = new ArrayList<>();
                // setIndex below appends to the current index, so the old value must be cleared
                // first or repeated refreshes would pile up positions.
                for (int i = 0; i < list.size(); i++)
                {
                    ModelServer model = list.get(i);
                    model.setIndex("");
                }
                // Record for each server the indices and count of servers sharing its country,
                // keeping one entry per country
                for (int i = 0; i < list.size(); i++) {

                    ModelServer modelServer = list.get(i);
                    String country = modelServer.getCountry();
                    int co = 0;
                    for (int j = 0; j < list.size(); j++)
                    {
                        ModelServer model = list.get(j);

                        // Servers of the same country are grouped. For sorted countries [Canada,
                        // Canada, France], server 0 gets index "0#1#" and count "2".
                        if (model.getCountry().equals(country)) {

                            modelServer.setIndex(modelServer.getIndex() + j + "#");
                            co++;
                        }

                    }

                    // The count is kept as a string. Every server in a group gets the same index
                    // and count, so whichever one is kept carries the whole group.
                    modelServer.setCount(""+co);

                    // Linear scan of the kept servers: a country already present means this server
                    // is a later member of a group that is already represented.
                    boolean check = false;
                    for (ModelServer ms : servers) {
                        if (modelServer.getCountry().equals(ms.getCountry())) {
                            check = true;
                            break;
                        }
                    }

                    if (!check) {
                        servers.add(modelServer);
                    }

                }
                try
                {
                    // Shuffling only changes the display order of the countries; the stored
                    // positions still point into the sorted list.
                    Collections.shuffle(servers);
                }
                catch (Exception e){e.fillInStackTrace();}

                for (ModelServer modelServer : servers)
                {
                    // Each row shows the flag and country of the group's representative server and
                    // carries that server object.
                    ServerView serverView = new ServerView(ServerActivity.this,displayMetrics);
                    serverView.SetLogo(modelServer.getFlag());
                    serverView.SetTitle(modelServer.getCountry());
                    serverView.SetServer(modelServer);
                    serverView.SetSelect();
                    serverView.GetServers();
                    views.add(serverView);
                }


                // Adds the new rows after the "Best Server" row and ends the loading state.
                initServerView();

            }

        }
        catch (Exception e) {e.fillInStackTrace();}
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The queue exists only if init got past its creation.
        queue.stop();
    }
    public void HideActionBar()
    {
        try{
            // requireNonNull throws when there is no action bar; the catch then also skips the
            // status bar colour below.
            Objects.requireNonNull(getSupportActionBar()).hide();
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorHeader));
        }catch (Exception e){e.fillInStackTrace();}
    }
    public void init()
    {
        // Every view must be looked up before Resize, Listener and GetServers, which use them
        // without null checks.
        activity = findViewById(R.id.activity);
        HideActionBar();
        queue = Volley.newRequestQueue(ServerActivity.this);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        relHeader = findViewById(R.id.relHeader);
        relHeaderCenter = findViewById(R.id.relHeaderCenter);
        imgArrowBack = findViewById(R.id.imgArrowBack);
        tvTitle = findViewById(R.id.tvTitle);
        imgTitle = findViewById(R.id.imgTitle);
        linCenter = findViewById(R.id.linCenter);
        space_center = findViewById(R.id.spaceCenter);
        rel_img_arrow = findViewById(R.id.rel_img_arrowBack);
        progressBar = findViewById(R.id.progressBar);
        imgRefresh = findViewById(R.id.imgRefresh);
        scrollView = findViewById(R.id.scroll);
        progressBar.playAnimation();
        views = new ArrayList<>();
        relLoading = findViewById(R.id.rel_loading);
        animLoading = findViewById(R.id.refresh);
        // Both are raised so that the refresh overlay draws above the list when it is made
        // visible.
        relLoading.bringToFront();
        animLoading.bringToFront();
        animLoading.playAnimation();

        Resize();
        SetBackground();
        Listener();
        GetServers();

        // Runs for 2000 ms, and the ticks do nothing; when it finishes, back navigation is allowed
        // even if no server rows ever appeared.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (!checkExit)
                {
                    checkExit = true;
                }
            }
        }.start();

        InitPersonalAds();

    }
    public void Resize()
    {
        // Sizes are fractions of the screen, cut down to whole pixels. On a 1080×2340 screen the
        // header is 2340×0.085 = 198.9, so 198 px high.
        relHeader.getLayoutParams().width = displayMetrics.widthPixels;
        relHeader.getLayoutParams().height = (int)(displayMetrics.heightPixels * 0.085);
        linCenter.getLayoutParams().height = (int)(displayMetrics.heightPixels*0.25);
        scrollView.getLayoutParams().width = displayMetrics.widthPixels;
        scrollView.getLayoutParams().height = (int)(displayMetrics.heightPixels*0.75);
        relHeaderCenter.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.91);
        imgArrowBack.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.06);
        imgArrowBack.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.06);
        rel_img_arrow.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.09);
        rel_img_arrow.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.09);
        progressBar.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.15);
        progressBar.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.15);
        // setTextSize with one argument uses sp. On a 1080 px wide screen, 1080×0.022 = 23.76
        // becomes 23.
        tvTitle.setTextSize((int)(displayMetrics.widthPixels * 0.022));
        imgTitle.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.155);
        imgRefresh.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.07);
        imgRefresh.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.07);
        animLoading.getLayoutParams().width = (int)(displayMetrics.widthPixels * 0.50);
        animLoading.getLayoutParams().height = (int)(displayMetrics.widthPixels * 0.50);
    }

    public void InitPersonalAds()
    {
        try
        {
            ImageView imgPersonalAds = findViewById(R.id.imgPersonalAds);
            Space spaceImgAds = findViewById(R.id.spaceImgAds);
            // A width of 0.8 and a height of 0.2 of the screen width give the ad image a fixed 4:1
            // shape.
            imgPersonalAds.getLayoutParams().width = (int) (displayMetrics.widthPixels*0.8);
            imgPersonalAds.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.2);
            spaceImgAds.getLayoutParams().height = (int) (displayMetrics.widthPixels*0.075);
            // The loop variable hides the field, so the assignment needs this; there is no break,
            // so the last matching entry wins.
            for (ModelPads modelPads : Constant.PadsList)
            {
                if (modelPads.getName().equals("list_server")) {
                    this.modelPads = modelPads;
                }
            }
            // After the loop this name refers to the field again. If no entry matched it is null,
            // and the resulting exception is caught, leaving the ad image as the layout defines
            // it.
            if (modelPads.getStatus().equals("true"))
            {
                imgPersonalAds.setVisibility(View.VISIBLE);
                try
                {
                    // The image name from the entry is appended to Constant.BaseUrl plus "flag/";
                    // bg1 is shown if the load fails.
                    String url = Constant.BaseUrl + "flag/" + this.modelPads.getImg();
                    RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.bg1);
                    Glide.with(this).load(url).apply(requestOptions).into(imgPersonalAds);
                }
                catch (Exception e){e.fillInStackTrace();}

                imgPersonalAds.setOnClickListener((view) ->
                {
                    try
                    {
                        // Opens the entry's URL with any app that handles ACTION_VIEW; a failure,
                        // such as no matching app, is swallowed.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.modelPads.getUrl())));
                    }
                    catch (Exception e){e.fillInStackTrace();}
                });
            }
        }
        catch (Exception e){e.fillInStackTrace();}
    }

    public void Listener()
    {
        // Swaps the background on press and release, and returns false so the click listener below
        // still fires.
        rel_img_arrow.setOnTouchListener((view, motionEvent) ->
        {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            {
                rel_img_arrow.setBackground(getResources().getDrawable(R.drawable.bg_icon_select));
            }
            else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
            {
                rel_img_arrow.setBackground(getResources().getDrawable(R.drawable.bg_icon));
            }
            return false;
        });
        rel_img_arrow.setOnClickListener((view) ->
        {
            if (checkExit)
            {
                finish();
            }

        });
        // Shows the loading overlay for four seconds while the list is rebuilt synchronously by
        // GetServers.
        imgRefresh.setOnClickListener((view) ->
        {
            relLoading.setVisibility(View.VISIBLE);
            animLoading.playAnimation();
            animLoading.setVisibility(View.VISIBLE);
            relLoading.setAlpha(1f);
            animLoading.setAlpha(1f);
            // The timer ticks every 1000 ms across 4000 ms. A tick arrives when about 1000 ms
            // remain, l ≤ 1200 matches it, and the one-second fade then ends near onFinish.
            CountDownTimer c = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long l) {
                    if (l <= 1200)
                    {
                        relLoading.animate().alpha(0f).setDuration(1000).start();
                        animLoading.animate().alpha(0f).setDuration(1000).start();
                    }
                }

                @Override
                public void onFinish() {
                    // Hides the overlay and stops the animation after the fade, so it does not
                    // keep running out of sight.
                    relLoading.setVisibility(View.GONE);
                    animLoading.pauseAnimation();
                    animLoading.setVisibility(View.GONE);
                }
            }.start();
            GetServers();
        });

    }

    public void SetBackground()
    {
        try
        {
            // The background is loaded into a SimpleTarget because it is applied to the root
            // layout with setBackground rather than to an ImageView.
            Glide.with(ServerActivity.this).load(R.drawable.bg1).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    activity.setBackground(resource);
                }
            });
            Glide.with(ServerActivity.this).load(R.drawable.left).into(imgArrowBack);
            Glide.with(this).load(R.drawable.refresh1).into(imgRefresh);
            Glide.with(this).load(R.drawable.milo).into(imgTitle);
        }catch (Exception e){e.fillInStackTrace();}
    }
}
