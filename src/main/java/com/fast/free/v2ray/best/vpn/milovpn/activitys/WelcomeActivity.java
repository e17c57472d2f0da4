/*
 * Shows the splash screen, loads the app's remote configuration, then opens MainActivity or an
 * update prompt. init restores the saved base URLs, builds the views, request queue and network
 * dialog, and starts both the intro animation and the first POST to get.php. The animation chain
 * (Anim, then Run) and the request race each other through checkFinish and checkOpen, so whichever
 * finishes second calls StartActivity, unless a double back press has set checkClose. Failed
 * requests are retried, then fall back to GetDomain, which scrapes a new base URL from a web page,
 * or to the network dialog. Parsed entries are stored in the shared static lists on Constant.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelData;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelPads;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelServer;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelToken;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelUrl;
import com.fast.free.v2ray.best.vpn.milovpn.R;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogCheckNetwork;
import com.fast.free.v2ray.best.vpn.milovpn.dialogs.DialogUpdate;

import dev.dev7.lib.v2ray.V2rayController;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class WelcomeActivity extends AppCompatActivity {

    RequestQueue queue;
    RelativeLayout activity;
    ImageView imgLogo;
    TextView tvTitle;
    Space space;
    LottieAnimationView animationProgress;
    ModelData modelData;
    DisplayMetrics displayMetrics;
    /**
     * Set by the Run timer when it ends before the data is ready; SendRequest then opens the next
     * screen itself as soon as parsing succeeds.
     */
    boolean checkFinish = false;
    /**
     * checkClose becomes true on the second back press and stops both the timer and the response
     * handler from calling StartActivity; CheckConnected becomes true once the V2ray listener
     * reports state 3813 and is passed to MainActivity as the "CheckConnected" extra.
     */
    Boolean checkClose=false;boolean CheckConnected = false;
    SharedPreferences sharedPreferences;
    /**
     * True once GetDomain has fetched and stored a base URL; after that, exhausted request retries
     * show the network dialog instead of fetching the domain page again.
     */
    boolean GetDomain=false;
    /**
     * Retry counters for the domain fetch and for the API request, plus the back-press count that
     * onBackPressed resets after two seconds.
     */
    int CountRetryDomain=0,CountRetryError=0,backPressCount=0;
    /**
     * Static, so the last seen V2ray state outlives this activity instance; the listener acts only
     * when a report differs from it.
     */
    private static int LAST_V2RAY_STATE = 4329;
    /**
     * Set when the response has been parsed into non-empty lists while the timer is still running,
     * so the timer's onFinish opens the next screen.
     */
    Boolean checkOpen = false;

    /**
     * Shown when retries run out; its Yes button dismisses it and calls GetData again, its No
     * button finishes and ends the process.
     */
    DialogCheckNetwork dialogCheckNetwork;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Forces English on the default locale and the resources, so strings looked up later, such
        // as the exit toast, come from the English set whatever the device language is.
        try {
            // Set the default locale to English
            Locale.setDefault(Locale.ENGLISH);
            // Update the configuration of the resources
            Configuration config = new Configuration();
            config.locale = Locale.ENGLISH;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }catch (Exception e){
            e.fillInStackTrace();
        }
        try {
            // The listener records only changes: a report equal to LAST_V2RAY_STATE is ignored,
            // and reaching 3813 sets CheckConnected, which nothing here sets back to false.
            V2rayController.registerV2rayStatsListener((state, a1, a2, a3, a4, a5) -> {
                try {
                    if (state != LAST_V2RAY_STATE){
                        if (state == 3813){
                            CheckConnected=true;
                        }
                        LAST_V2RAY_STATE = state;
                    }
                }catch (Exception e){
                    e.fillInStackTrace();
                }
            });
        }catch (Exception e){
            e.fillInStackTrace();
        }
        HideActionBar();
        // init looks up views by id, so it must run after setContentView.
        init();
    }
    /**
     * Anim starts this 3-second timer after its own 1.5-second delay, so the next screen opens
     * about 4.5 seconds after init at the earliest. If the data is ready (checkOpen) it opens the
     * screen directly; otherwise it sets checkFinish and leaves the opening to SendRequest.
     */
    public void Run(){
        try {
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (checkOpen && !checkClose) {
                        StartActivity();
                    } else {
                        checkFinish = true;
                    }
                }
            }.start();
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }
    /**
     * Entry point for loading, called from init and from the network dialog's Yes button; it
     * always starts with the stored base URL, not with a domain lookup.
     */
    public void GetData(){
        try {
            SendRequest();
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }
    public void GetDomain(){
        // Read the current API base URL from the domain page
        new Thread(() -> {
            try {
                Document doc = Jsoup.connect(Constant.BaseUrlDomain).get();
                // Takes the text of the "comment-author" elements inside the first element
                // carrying all of these classes; if the page has no such element, get(0) throws
                // and the catch path retries.
                Elements content = doc.getElementsByClass("right grid-90 tablet-grid-85 mobile-grid-85");
                Elements content2 = content.get(0).getElementsByClass("comment-author");
                // Any text containing "http" becomes the new base URL as it stands; otherwise the
                // built-in default is used, so a successful fetch always leaves a URL to try.
                if (content2.text().contains("http")){
                    Constant.BaseUrl = content2.text();
                }else {
                    Constant.BaseUrl = "https://api.example/app/";
                }
                // Saved under "link" so init restores it as Constant.BaseUrl on the next launch;
                // GetDomain is then marked done before the request is resent with the new URL.
                sharedPreferences.edit().putString("link", Constant.BaseUrl).apply();
                GetDomain = true;
                SendRequest();
            } catch (Exception e) {
                if (V2rayController.getV2rayState() == 3813) {
                    V2rayController.StopV2ray(getApplicationContext());
                }
                // Retries while CountRetryDomain is at most 3, each retry on a new thread; past
                // that the count resets to 0 and the network dialog is shown, which has to go
                // through runOnUiThread from this background thread.
                if (CountRetryDomain <= 3) {
                    GetDomain();
                    CountRetryDomain++;
                } else {
                    CountRetryDomain = 0;
                    try {
                        runOnUiThread(() -> dialogCheckNetwork.Show());
                    } catch (Exception ignored) {
                    }
                }
                e.printStackTrace();
            }
        }).start();
    }
    public void SendRequest(){
        // POSTs to get.php under the current Constant.BaseUrl; Volley delivers both listeners on
        // the main thread, so the retry counter below is raised before the next response can
        // arrive.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,Constant.BaseUrl +"get.php", response -> {
            try {
                JSONObject jsonObject=new JSONObject(response);
                JSONArray tokenArray = jsonObject.getJSONArray("token");
                JSONArray padsArray = jsonObject.getJSONArray("pads");
                JSONArray serverArray = jsonObject.getJSONArray("server");
                JSONArray dataArray = jsonObject.getJSONArray("data");
                JSONArray urlArray = jsonObject.getJSONArray("url");

                // All five arrays must be non-empty; if any one is empty nothing is cleared, the
                // previous Constant lists stay as they were, and the same retry path as a
                // malformed reply is taken.
                if (tokenArray.length()>0 && padsArray.length()>0 && serverArray.length()>0 && dataArray.length()>0 && urlArray.length()>0){
                    // Each list is cleared before it is refilled, so a repeated successful
                    // response replaces its entries instead of appending to them.
                    Constant.TokenList.clear();
                    for(int i=0;i<tokenArray.length();i++){
                        JSONObject object = tokenArray.getJSONObject(i);
                        // Every field is read with get and cast to String; a missing key makes get
                        // throw JSONException, which sends the whole response down the retry path.
                        String id = (String) object.get("id");
                        String name = (String) object.get("name");
                        String token = (String) object.get("token");
                        String status = (String) object.get("status");
                        String retry = (String) object.get("retry");
                        ModelToken modelToken = new ModelToken(id,name,token,status,retry);
                        Constant.TokenList.add(modelToken);
                    }
                    Constant.PadsList.clear();
                    for(int i=0;i<padsArray.length();i++){
                        JSONObject object = padsArray.getJSONObject(i);
                        String id = (String) object.get("id");
                        String url = (String) object.get("url");
                        String image = (String) object.get("image");
                        String status = (String) object.get("status");
                        String name = (String) object.get("name");

                        ModelPads pads = new ModelPads(id,name,url,image,status);
                        Constant.PadsList.add(pads);
                    }
                    Constant.ServerList.clear();
                    for(int i=0;i<serverArray.length();i++){
                        JSONObject object = serverArray.getJSONObject(i);
                        String id = (String) object.get("id");
                        String server = (String) object.get("server");
                        String country = (String) object.get("country");
                        String flag = (String) object.get("flag");
                        String ip = (String) object.get("ip");
                        String ads = (String) object.get("ads");

                        ModelServer modelServer = new ModelServer(id,server,country,flag,ip,ads);
                        Constant.ServerList.add(modelServer);
                    }
                    Constant.Datalist.clear();
                    for(int i=0;i<dataArray.length();i++){
                        JSONObject object = dataArray.getJSONObject(i);
                        String id = (String) object.get("id");
                        String name = (String) object.get("name");
                        String value = (String) object.get("value");
                        try {
                            // Any data entry whose name contains "link_domain" replaces the domain
                            // page URL in memory and in preferences, so a later GetDomain call
                            // reads that page; the entry is still added to Datalist below.
                            if (name.contains("link_domain")) {
                                sharedPreferences.edit().putString("link_domain", value).apply();
                                Constant.BaseUrlDomain = value;
                            }
                        }catch (Exception ignored){}
                        ModelData data = new ModelData(id,name,value);
                        Constant.Datalist.add(data);
                    }
                    Constant.UrlList.clear();
                    for(int i=0;i<urlArray.length();i++){
                        JSONObject object = urlArray.getJSONObject(i);
                        String id = (String) object.get("id");
                        String url = (String) object.get("url");
                        ModelUrl modelUrl = new ModelUrl(id,url);
                        Constant.UrlList.add(modelUrl);
                    }

                    // Opens the next screen only if the timer has already finished and the user
                    // has not exited; while the timer still runs, checkOpen hands the opening to
                    // Run's onFinish.
                    if (Constant.TokenList.size()>0 && Constant.PadsList.size()>0 && Constant.ServerList.size()>0 && Constant.Datalist.size()>0 && Constant.UrlList.size()>0){
                        if (checkFinish && !checkClose) {
                            StartActivity();
                        } else {
                            checkOpen = true;
                        }
                    }

                } else {
                    throw new JSONException("empty list"); // retried like a broken answer
                }
            } catch (JSONException e) {
                try {
                    if (V2rayController.getV2rayState()== 3813){
                        V2rayController.StopV2ray(getApplicationContext());
                    }
                    // From a count of 0, each failure below 4 resends and then raises the count,
                    // so a reply that keeps failing is sent 5 times in all before the count resets
                    // and the network dialog appears. This branch never falls back to GetDomain.
                    if (CountRetryError<=3) {
                        SendRequest();
                        CountRetryError++;
                    }else {
                        CountRetryError=0;
                        try {
                            runOnUiThread(()-> dialogCheckNetwork.Show());
                        }catch (Exception ignored){}
                    }
                }catch (Exception ignored){}
                e.printStackTrace();
            }
        }, error -> {
            // Network and HTTP errors share the same counter, but when it runs out before any
            // domain has been fetched, GetDomain is called to look up a new base URL; only after a
            // domain was fetched does exhaustion show the network dialog.
            try {
                // Before each resend, the V2ray controller is stopped if its state is 3813.
                if (V2rayController.getV2rayState()== 3813){
                    V2rayController.StopV2ray(getApplicationContext());
                }
                if (CountRetryError<=3) {
                    SendRequest();
                    CountRetryError++;
                }else {
                    CountRetryError = 0;
                    if (GetDomain) {
                        try {
                            runOnUiThread(() -> dialogCheckNetwork.Show());
                        }catch (Exception ignored){}
                    }else {
                        GetDomain();
                    }
                }
            }catch (Exception ignored){}
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // Sent as the form parameter "Secret" in the POST body with every request, retries
                // included.
                params.put("Secret", "YOUR_API_SECRET");
                return params;
            }
        };
        queue.add(stringRequest);
    }
    /**
     * Picks the first Datalist entry whose name contains "version" and compares its value as an
     * integer with 13: above 13 shows DialogUpdate, while 13 or below, or no such entry, goes
     * straight to MainActivity. For example "15" shows the dialog, "13" does not, and a
     * non-numeric value throws NumberFormatException, which the catch turns into a plain start of
     * MainActivity.
     */
    public void StartActivity(){
        try {
            // The empty name marks "not found", which the isEmpty test below relies on.
            ModelData modelData = new ModelData("", "", "");
            int available = -1;
            for (int i = 0; i < Constant.Datalist.size(); i++) {
                if (Constant.Datalist.get(i).getName().contains("version")) {
                    modelData = Constant.Datalist.get(i);
                    available = i;
                    break;
                }
            }
            if (!modelData.getName().isEmpty() && available > -1) {
                if (Integer.parseInt(Constant.Datalist.get(available).getValue()) > 13) {
                    ModelData modelData1 = new ModelData("", "", "");
                    for (int i = 0; i < Constant.Datalist.size(); i++) {
                        if (Constant.Datalist.get(i).getName().contains("dialog_update")) {
                            modelData1 = Constant.Datalist.get(i);
                            break;
                        }
                    }
                    // The dialog_update value holds "##"-separated fields: 0 title, 1 description,
                    // 2 No text, 3 Yes text, 4 the No behaviour flag, 5 the Yes behaviour flag, 6
                    // a link. With no dialog_update entry the value is "", which splits into one
                    // field, so the length check throws and the catch opens MainActivity.
                    String[] ss = modelData1.getValue().split("##");
                    if (ss.length < 7) throw new ArrayIndexOutOfBoundsException(ss.length); // the buttons read all seven fields
                    DialogUpdate dialogUpdate = new DialogUpdate(this, displayMetrics);
                    dialogUpdate.SetTextTitle(ss[0] + "");
                    dialogUpdate.SetTextDescription(ss[1] + "");
                    dialogUpdate.SetTextYes(ss[3] + "");
                    dialogUpdate.SetTextNo(ss[2] + "");
                    dialogUpdate.GetYes().setOnClickListener(view -> {
                        // When field 5 contains "true" the link in field 6 is opened with a fixed
                        // browser package set on the intent; otherwise the app's own store page is
                        // opened through a market URI, with a toast if no app handles it.
                        if (ss[5].contains("true")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ss[6]));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.chrome");
                            startActivity(intent);
                        } else {
                            final Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                            try {
                                startActivity(myAppLinkToMarket);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    dialogUpdate.GetNo().setOnClickListener(view -> {
                        // When field 4 contains "true", No dismisses and re-shows the dialog
                        // instead of continuing; otherwise No opens MainActivity and closes this
                        // screen.
                        if (ss[4].contains("true")) {
                            dialogUpdate.Dismiss();
                            dialogUpdate.Show();
                        } else {
                            Intent intent = new Intent(this, MainActivity.class);
                            // Carries whether the V2ray listener saw state 3813 while this
                            // activity was open.
                            intent.putExtra("CheckConnected", CheckConnected);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialogUpdate.Show();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("CheckConnected", CheckConnected);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("CheckConnected", CheckConnected);
                startActivity(intent);
                finish();
            }
        }catch (Exception e){
            e.fillInStackTrace();
            // no usable version or update entry: the main screen opens without the update prompt
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("CheckConnected", CheckConnected);
            startActivity(intent);
            finish();
        }
    }
    public void HideActionBar() {
        try {
            ActionBar actionBar = getSupportActionBar();
            // Without an action bar requireNonNull throws, and the catch then also skips the
            // status bar colouring below.
            Objects.requireNonNull(actionBar);
            getSupportActionBar().hide();
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorCenter));
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    public void init() {
        try {
            // Preferences must be loaded first because SendRequest and GetDomain write the "link"
            // and "link_domain" keys into them.
            sharedPreferences = getSharedPreferences("shared", Context.MODE_PRIVATE);

            // On first launch "link" is empty and gets the default API URL; afterwards the saved
            // value, possibly replaced by GetDomain, becomes Constant.BaseUrl.
            if (sharedPreferences.getString("link", "").isEmpty()){
                sharedPreferences.edit().putString("link", "https://api.example/app/").apply();
            }
            Constant.BaseUrl=sharedPreferences.getString("link","");
            // The compiled-in domain page URL is stored only while nothing is saved; once a
            // response supplies a link_domain entry, the saved value wins.
            if (sharedPreferences.getString("link_domain", "").isEmpty()){
                sharedPreferences.edit().putString("link_domain", Constant.BaseUrlDomain).apply();
            }
            Constant.BaseUrlDomain = sharedPreferences.getString("link_domain", "");
            modelData = new ModelData("", "", "");
            activity = findViewById(R.id.activity);
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            imgLogo = findViewById(R.id.imgLogo1);
            animationProgress = findViewById(R.id.animationProgress);
            animationProgress.playAnimation();
            tvTitle = findViewById(R.id.tvTitle);
            space = findViewById(R.id.space);
            // The queue and the network dialog must exist before GetData below, since the request
            // callbacks use both.
            queue = Volley.newRequestQueue(this);
            dialogCheckNetwork = new DialogCheckNetwork(this, displayMetrics);
            dialogCheckNetwork.GetYes().setOnClickListener(view -> {
                dialogCheckNetwork.Dismiss();
                GetData();
            });
            dialogCheckNetwork.GetNo().setOnClickListener(view -> {
                dialogCheckNetwork.Dismiss();
                finish();
                // No ends the whole process after finishing, not only this activity.
                System.exit(0);
            });
            Anim();
            ReSize();
            // Anim and GetData both start here, so the intro timers and the request run at the
            // same time and meet through checkFinish and checkOpen.
            GetData();
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    public void Anim() {
        try {
            // The logo starts at twice its size and half opacity, then shrinks and fades to normal
            // over 1.5 seconds; the three animate() calls share the view's animator.
            imgLogo.setScaleX(2.0f);
            imgLogo.setScaleY(2.0f);
            imgLogo.setAlpha(.5f);
            imgLogo.animate().scaleX(1.0f).setDuration(1500).start();
            imgLogo.animate().scaleY(1.0f).setDuration(1500).start();
            imgLogo.animate().alpha(1f).setDuration(1500).start();
            tvTitle.setAlpha(0f);
            // After 1.5 seconds the title fades in over 3 seconds and Run starts its 3-second
            // wait, so the splash lasts about 4.5 seconds at least.
            new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    tvTitle.animate().alpha(1f).setDuration(3000).start();
                    Run();
                }
            }.start();
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    public void ReSize() {
        // Sizes follow screen width: on a 1080-pixel-wide screen the logo is 432 by 432, the
        // progress animation 108 by 108 and the title 399 by 140, fractions being cut off by the
        // int cast.
        imgLogo.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.4);
        imgLogo.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.4);
        animationProgress.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.1);
        animationProgress.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.1);
        tvTitle.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.37);
        tvTitle.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.13);
        // The spacer takes 40 percent of screen height, e.g. 936 pixels on a 2340-pixel-high
        // screen.
        space.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.4);
        // Text size is 1.7 percent of width in sp units: 1080 * 0.017 = 18.36, cast to 18.
        tvTitle.setTextSize((int) (displayMetrics.widthPixels * 0.017));
        try {
            // A custom target receives the drawable so it can be set as the RelativeLayout's
            // background, which loading into an ImageView cannot do.
            Glide.with(this)
                    .load(R.drawable.bg1)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            activity.setBackground(resource);
                        }
                    });
            Glide.with(this)
                    .load(R.drawable.logo)
                    .into(imgLogo);
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows the exit toast; a second press within two seconds sets checkClose,
        // so neither the timer nor a late response opens the next screen, and finishes.
        backPressCount = backPressCount + 1;

        if (backPressCount >= 2) {
            checkClose = true;
            finish();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.exit_toast), Toast.LENGTH_SHORT).show();
        }

        // Each press starts its own two-second timer; if fewer than two presses are counted when
        // it ends, the count drops back to 0, so a later single press only shows the toast again.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (backPressCount<2) {
                    backPressCount=0;
                }
            }
        }.start();
    }

}
