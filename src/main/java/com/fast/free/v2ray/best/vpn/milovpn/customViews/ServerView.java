/*
 * Builds one country row whose sizes scale with screen width and whose child rows are created on
 * demand. SetLogo stores the flag file name, SetTitle the country name and SetServer the grouped
 * server. GetServers reads all three, so they must be set first. SetSelect only toggles the child
 * container; it does not fill it.
 */
package com.fast.free.v2ray.best.vpn.milovpn.customViews;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelServer;
import com.fast.free.v2ray.best.vpn.milovpn.R;

/**
 * One country row of the server list. A click expands it into one child row per server of that
 * country; a click on a child selects that server and closes the screen.
 */
public class ServerView extends LinearLayout {
    Activity activity;
    DisplayMetrics dm;
    RelativeLayout rel;
    ImageView imgIcon, imgState;
    TextView tvTitle;
    LinearLayout expansionLayout1;
    ModelServer server;
    /**
     * Empty defaults make an early flag URL or child label contain an empty string rather than
     * "null".
     */
    String flag = "";
    String country = "";

    public ServerView(Activity activity, DisplayMetrics dm) {
        super(activity);
        this.activity = activity;
        this.dm = dm;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.layout_server_view, this, true);
        rel = findViewById(R.id.rel);
        imgIcon = findViewById(R.id.imgIcon);
        imgState = findViewById(R.id.imgState);
        tvTitle = findViewById(R.id.tvTitle);
        expansionLayout1 = findViewById(R.id.expansionLayout1);

        // On a 1080 px wide screen the row is 172 px tall, the flag 97 px square, the state icon
        // 54 px and the title 16 sp.
        rel.getLayoutParams().height = (int) (dm.widthPixels * 0.16);
        imgIcon.getLayoutParams().width = (int) (dm.widthPixels * 0.09);
        imgIcon.getLayoutParams().height = (int) (dm.widthPixels * 0.09);
        imgState.getLayoutParams().width = (int) (dm.widthPixels * 0.05);
        imgState.getLayoutParams().height = (int) (dm.widthPixels * 0.05);
        tvTitle.setTextSize((int) (dm.widthPixels * 0.015));
    }

    public void SetLogo(String flag) {
        this.flag = flag;
        LoadFlag(imgIcon);
    }

    void LoadFlag(ImageView img) {
        try {
            Glide.with(activity).load(Constant.BaseUrl + "flag/" + flag).into(img);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void SetTitle(String country) {
        this.country = country;
        tvTitle.setText(country);
    }

    public void SetServer(ModelServer server) {
        this.server = server;
    }

    public void SetSelect() {
        rel.setOnClickListener((view) ->
        {
            // Any visibility other than VISIBLE, including INVISIBLE, counts as collapsed, so a
            // click then shows the children with a minus icon.
            boolean expand = expansionLayout1.getVisibility() != View.VISIBLE;
            expansionLayout1.setVisibility(expand ? View.VISIBLE : View.GONE);
            imgState.setImageResource(expand ? R.drawable.minus : R.drawable.plus);
        });
    }

    public void GetServers() {
        // Clearing first keeps repeated calls from stacking duplicate child rows.
        expansionLayout1.removeAllViews();
        // Index holds the positions in Constant.ServerList of this country's servers, e.g. "0#1#".
        String[] positions = server.getIndex().split("#");
        // number rises only after a position parses. Skipped pieces therefore leave no gap, so
        // "0#x#3" labels two children "<country> 1" and "<country> 2".
        int number = 0;
        for (String p : positions) {
            try {
                // Parsing into a local gives each child's click handler its own fixed index into
                // Constant.ServerList.
                int position = Integer.parseInt(p);
                // The child is inflated with the container's layout params but not attached;
                // addView below attaches it once it is fully set up.
                View child = LayoutInflater.from(activity).inflate(R.layout.layout_server_child_view, expansionLayout1, false);
                RelativeLayout relChild = child.findViewById(R.id.rel);
                ImageView imgChild = child.findViewById(R.id.imgIcon);
                TextView tvChild = child.findViewById(R.id.tvTitle);
                // On 1080 px width a child is 151 px tall, its flag 75 px square and its text 15
                // sp.
                relChild.getLayoutParams().height = (int) (dm.widthPixels * 0.14);
                imgChild.getLayoutParams().width = (int) (dm.widthPixels * 0.07);
                imgChild.getLayoutParams().height = (int) (dm.widthPixels * 0.07);
                tvChild.setTextSize((int) (dm.widthPixels * 0.014));
                number++;
                tvChild.setText(country + " " + number);
                LoadFlag(imgChild);
                relChild.setOnClickListener((view) ->
                {
                    // The list is read when the child is clicked, not when it is built.
                    Constant.server = Constant.ServerList.get(position);
                    Constant.Select_server = true;
                    activity.finish();
                });
                expansionLayout1.addView(child);
            } catch (Exception e) {
                // A failing piece is skipped, and the remaining positions still get their rows.
                e.fillInStackTrace();
            }
        }
    }
}
