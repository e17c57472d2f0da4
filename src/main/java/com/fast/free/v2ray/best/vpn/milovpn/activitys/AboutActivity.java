/*
 * Shows the about screen: onCreate forces English resources and hides the action bar, then init
 * looks up the views, measures the display and calls Resize, SetBackGround and Listener, and
 * finally InitPersonalAds shows a promotional image. Sizes of views and text are fractions of the
 * screen width or height held in displayMetrics, which init fills and the later steps read, so
 * init must run before them. The promo entry comes from the shared Constant.PadsList and its image
 * from Constant.BaseUrl.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelPads;
import com.fast.free.v2ray.best.vpn.milovpn.R;

import java.util.Locale;
import java.util.Objects;

public class AboutActivity extends AppCompatActivity {
    RelativeLayout activity, relImgArrowBack;
    ImageView imgArrowBack, imgLogo;
    /**
     * Filled by init from the default display; null until then.
     */
    DisplayMetrics displayMetrics;
    Space space1, space2, space3;
    TextView tvTitle, tvText, tvTextAbout;


    /**
     * Entry from Constant.PadsList whose name is about; read again when the promo image is tapped.
     */
    ModelPads modelPads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        try {
            // Both the JVM default locale and the resource configuration are set to English; any
            // exception here, including the one HideActionBar throws when there is no action bar,
            // is swallowed so the screen still loads.
            Locale.setDefault(Locale.ENGLISH);
            Configuration config = new Configuration();
            config.locale = Locale.ENGLISH;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            HideActionBar();
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // init must come first because InitPersonalAds sizes its views from displayMetrics.
        init();
        InitPersonalAds();



    }

    public void InitPersonalAds() {
        ImageView imgAbout = findViewById(R.id.imgPersonalAds);
        Space space = findViewById(R.id.spaceImgAds);
        // On a 1080-pixel-wide screen this makes the image 864 by 216 pixels and the space above
        // it 86 pixels high.
        imgAbout.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.8d);
        imgAbout.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.2d);
        space.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.08d);
        // The loop has no break, so if several entries are named about, the last one wins.
        for (ModelPads mp:Constant.PadsList){
            if (mp.getName().equals("about")){
                modelPads=mp;
            }
        }
        // Only the exact string true shows the image; otherwise its visibility stays as the layout
        // set it and no click handler is attached.
        if (modelPads.getStatus().equals("true")){
            imgAbout.setVisibility(View.VISIBLE);
            try {
                // The image file name is appended to the flag folder under the base URL; if
                // loading fails, Glide shows bg1 instead.
                String url = Constant.BaseUrl + "flag/" + modelPads.getImg();
                RequestOptions options = new RequestOptions().centerCrop()
                        .error(R.drawable.bg1);

                Glide.with(this)
                        .load(url)
                        .apply(options)
                        .into(imgAbout);
            } catch (Exception e) {
                e.fillInStackTrace();
            }

            imgAbout.setOnClickListener(v -> {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(modelPads.getUrl()));
                    startActivity(browserIntent);
                }catch (Exception e){e.fillInStackTrace();}

            });
        }

    }

    public void HideActionBar() {
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.hide();
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorCenter));
    }

    public void init() {
        activity = findViewById(R.id.activity);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        space1 = findViewById(R.id.space1);
        relImgArrowBack = findViewById(R.id.rel_img_arrowBack);
        imgArrowBack = findViewById(R.id.imgArrowBack);
        tvTitle = findViewById(R.id.tvTitle);
        imgLogo=findViewById(R.id.imgLogo);
        tvText=findViewById(R.id.tvText);
        space2=findViewById(R.id.space2);
        space3=findViewById(R.id.space3);
        tvTextAbout=findViewById(R.id.tvTextAbout);


        Resize();
        SetBackGround();
        Listener();
    }

    public void Resize() {
        // At 1080 pixels wide, the arrow icon is 64 pixels square inside a 97-pixel square touch
        // area.
        imgArrowBack.getLayoutParams().width = (int) (0.06d * this.displayMetrics.widthPixels);
        imgArrowBack.getLayoutParams().height = (int) (0.06d * this.displayMetrics.widthPixels);
        relImgArrowBack.getLayoutParams().width = (int) (0.09d * this.displayMetrics.widthPixels);
        relImgArrowBack.getLayoutParams().height = (int) (0.09d * this.displayMetrics.widthPixels);
        space1.getLayoutParams().height = (int) (this.displayMetrics.heightPixels * 0.02d);
        imgLogo.getLayoutParams().width=(int) (this.displayMetrics.widthPixels * 0.4d);
        imgLogo.getLayoutParams().height=(int) (this.displayMetrics.widthPixels * 0.4d);
        space2.getLayoutParams().height=(int) (this.displayMetrics.heightPixels * 0.085d);
        space3.getLayoutParams().height=(int) (this.displayMetrics.heightPixels * 0.001d);
        // setTextSize takes scaled pixels, so at 1080 pixels wide these give 18, 19 and 16 sp; the
        // int cast drops the fraction.
        tvText.setTextSize((int) (this.displayMetrics.widthPixels * 0.017d));
        tvTitle.setTextSize((int) (this.displayMetrics.widthPixels * 0.0185d));
        tvTextAbout.setTextSize((int) (this.displayMetrics.widthPixels * 0.015d));
        tvTextAbout.getLayoutParams().width=(int) (this.displayMetrics.widthPixels * 0.9d);

    }

    public void SetBackGround() {
        try {
            // A SimpleTarget is used because the root is a RelativeLayout, not an ImageView, so
            // the loaded drawable is applied as its background by hand.
            Glide.with(this).load(R.drawable.bg1).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    activity.setBackground(resource);
                }
            });

            Glide.with(this).load(R.drawable.left).into(imgArrowBack);
            Glide.with(this).load(R.drawable.logo).into(imgLogo);

        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void Listener() {
        // Swap the back button background while it is pressed
        relImgArrowBack.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                relImgArrowBack.setBackground(getResources().getDrawable(R.drawable.bg_icon_select));
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                relImgArrowBack.setBackground(getResources().getDrawable(R.drawable.bg_icon));
            }
            // Returning false leaves the event unconsumed, so the click listener below still
            // receives it and finishes the activity.
            return false;
        });
        relImgArrowBack.setOnClickListener(v -> finish());
    }
}
