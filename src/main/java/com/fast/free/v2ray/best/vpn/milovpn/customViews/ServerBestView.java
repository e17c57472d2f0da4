package com.fast.free.v2ray.best.vpn.milovpn.customViews;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelServer;
import com.fast.free.v2ray.best.vpn.milovpn.R;

/**
 * The "Best Server" row on top of the server list. Its server has empty fields, which the main
 * screen reads as "pick the best server".
 */
public class ServerBestView extends RelativeLayout {
    Activity activity;
    DisplayMetrics dm;
    RelativeLayout rel;
    ImageView imgIcon;
    TextView tvTitle, tvPing;
    ModelServer server;

    public ServerBestView(Activity activity, DisplayMetrics dm) {
        super(activity);
        this.activity = activity;
        this.dm = dm;
        LayoutInflater.from(activity).inflate(R.layout.layout_best_server_view, this, true);
        rel = findViewById(R.id.rel);
        imgIcon = findViewById(R.id.imgIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvPing = findViewById(R.id.tvPing);

        // On a 1080 px wide screen the row is 172 px tall, the icon 97 px square and the text 16 sp.
        rel.getLayoutParams().height = (int) (dm.widthPixels * 0.16);
        imgIcon.getLayoutParams().width = (int) (dm.widthPixels * 0.09);
        imgIcon.getLayoutParams().height = (int) (dm.widthPixels * 0.09);
        tvTitle.setTextSize((int) (dm.widthPixels * 0.015));
        tvPing.setTextSize((int) (dm.widthPixels * 0.013));
    }

    public void SetLogo() {
        try {
            Glide.with(activity).load(R.drawable.best).into(imgIcon);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void SetPing(String ping) {
        tvPing.setText(ping);
    }

    public void SetTitle(String title) {
        tvTitle.setText(title);
    }

    public void SetServer(ModelServer server) {
        this.server = server;
    }

    public void SetSelect() {
        // The server is read at click time, since ServerActivity calls SetServer after SetSelect.
        rel.setOnClickListener((view) ->
        {
            Constant.server = server;
            Constant.Select_server = true;
            activity.finish();
        });
    }
}
