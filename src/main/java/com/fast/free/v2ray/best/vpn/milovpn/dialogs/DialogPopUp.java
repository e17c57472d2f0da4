/*
 * Builds a cancelable single-button message dialog with a popup icon. The caller fills in the
 * title, description and button text through the SetText methods after construction; until then
 * the layout's own text shows. The layout also holds a scroll view with a fixed size. A typical
 * order is: construct, set the texts, attach a listener to the view from GetNo (the dialog's only
 * button), Show, then Dismiss from that listener.
 */
package com.fast.free.v2ray.best.vpn.milovpn.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.free.v2ray.best.vpn.milovpn.R;

import java.util.Objects;

public class DialogPopUp {
    Dialog dialog;
    RelativeLayout relMain, relBtnYes;
    Space space1, spaceHeader;
    TextView tvTitle, tvDescription, tvBtnYes;
    ImageView imgIcon;
    ScrollView scrollView;
    DisplayMetrics dm;
    Activity context;

    public DialogPopUp(Activity context, DisplayMetrics dm) {
        dialog = new Dialog(context);
        this.dm = dm;
        this.context = context;
        dialog.setContentView(R.layout.layout_dialog_popup);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // 56% of a 2340 px screen is 1310.4, truncated to 1310 px. relMain gets the same value
        // below.
        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.56));


        relMain = dialog.findViewById(R.id.rel_main);
        tvDescription = dialog.findViewById(R.id.tvDialog);
        relBtnYes = dialog.findViewById(R.id.relBtnYes);
        tvBtnYes = dialog.findViewById(R.id.tvBtnYes);
        space1 = dialog.findViewById(R.id.space1);
        spaceHeader = dialog.findViewById(R.id.spaceHeader);
        imgIcon = dialog.findViewById(R.id.imgIcon);
        tvTitle = dialog.findViewById(R.id.tvTitle);
        scrollView = dialog.findViewById(R.id.scroll);

        relMain.getLayoutParams().height = (int) (dm.heightPixels * 0.56);
        tvTitle.setTextSize((int) (dm.widthPixels * 0.017));
        imgIcon.getLayoutParams().width = (int) (dm.widthPixels * 0.3);
        // The icon is twice as wide as it is tall: 324x162 px on a 1080 px screen.
        imgIcon.getLayoutParams().height = (int) (dm.widthPixels * 0.15);
        spaceHeader.getLayoutParams().height = (int) (dm.heightPixels * 0.0275);
        tvDescription.setTextSize((int) (dm.widthPixels * 0.013));
        // The scroll area is fixed at 864x540 px on a 1080 px wide screen. Both sides come from
        // the width, so it does not change with the window height set above.
        scrollView.getLayoutParams().width = (int) (dm.widthPixels * 0.8);
        scrollView.getLayoutParams().height = (int) (dm.widthPixels * 0.5);


        relBtnYes.getLayoutParams().width = (int) (dm.widthPixels * 0.295);
        relBtnYes.getLayoutParams().height = (int) (dm.widthPixels * 0.095);
        space1.getLayoutParams().height = (int) (dm.widthPixels * 0.025);
        tvBtnYes.setTextSize((int) (dm.widthPixels * 0.015));
        // A back press or an outside tap closes the dialog without running the button's listener.
        dialog.setCancelable(true);

        try {
            Glide.with(context).load(R.drawable.popup).into(imgIcon);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    /**
     * This replaces the layout's default title. setText also updates the view if the dialog is
     * already showing.
     */
    public void SetTextTitle(String title) {
        tvTitle.setText(title);
    }

    public void SetTextDescription(String description) {
        tvDescription.setText(description);
    }

    public void SetTextYes(String yes) {
        tvBtnYes.setText(yes);
    }

    public void Show() {
        dialog.show();
    }

    public RelativeLayout GetNo() {
        // This hands back relBtnYes, the single button view, so the caller can attach its click
        // handler.
        return relBtnYes;
    }

    public void Dismiss() {
        dialog.dismiss();
    }
}
