/*
 * Builds a cancelable two-button rating prompt with a rate icon. The caller supplies the title,
 * description and both button labels through the SetText methods. Sizing follows the
 * DisplayMetrics given to the constructor, with the window at 36% of screen height. The caller
 * sets the texts, attaches listeners to the views from GetYes and GetNo, calls Show, and closes
 * the dialog with Dismiss.
 */
package com.fast.free.v2ray.best.vpn.milovpn.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.free.v2ray.best.vpn.milovpn.R;

import java.util.Objects;

public class DialogRateUs {
    Dialog dialog;
    RelativeLayout relMain, relBtnYes, relBtnNo;
    Space space1, spaceHeader;
    TextView tvTitle, tvDescription, tvBtnYes, tvBtnNo;
    ImageView imgIcon;
    DisplayMetrics dm;
    Activity context;

    public DialogRateUs(Activity context, DisplayMetrics dm) {
        dialog = new Dialog(context);
        this.dm = dm;
        this.context = context;
        dialog.setContentView(R.layout.layout_dialog_rate);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // 36% of a 2340 px screen is 842.4, truncated to 842 px. relMain is given the same height
        // so the root fills the window.
        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.36));

        relMain = dialog.findViewById(R.id.rel_main);
        tvDescription = dialog.findViewById(R.id.tvDialog);
        relBtnYes = dialog.findViewById(R.id.relBtnYes);
        relBtnNo = dialog.findViewById(R.id.relBtnNo);
        tvBtnYes = dialog.findViewById(R.id.tvBtnYes);
        tvBtnNo = dialog.findViewById(R.id.tvBtnNo);
        space1 = dialog.findViewById(R.id.space1);
        spaceHeader = dialog.findViewById(R.id.spaceHeader);
        imgIcon = dialog.findViewById(R.id.imgIcon);
        tvTitle = dialog.findViewById(R.id.tvTitle);


        relMain.getLayoutParams().height = (int) (dm.heightPixels * 0.36);
        tvTitle.setTextSize((int) (dm.widthPixels * 0.017));
        imgIcon.getLayoutParams().width = (int) (dm.widthPixels * 0.3);
        imgIcon.getLayoutParams().height = (int) (dm.widthPixels * 0.15);
        spaceHeader.getLayoutParams().height = (int) (dm.heightPixels * 0.0275);
        tvDescription.setTextSize((int) (dm.widthPixels * 0.013));
        tvDescription.getLayoutParams().width = (int) (dm.widthPixels * 0.8);
        // The description box is fixed at 864x108 px on a 1080 px wide screen. It does not resize
        // for longer text passed to SetTextDescription.
        tvDescription.getLayoutParams().height = (int) (dm.widthPixels * 0.1);


        // These buttons use 0.295 by 0.095 of the width, 318x102 px on a 1080 px screen, which is
        // a little larger than the 297x91 px buttons of the confirmation dialogs.
        relBtnYes.getLayoutParams().width = (int) (dm.widthPixels * 0.295);
        relBtnYes.getLayoutParams().height = (int) (dm.widthPixels * 0.095);
        relBtnNo.getLayoutParams().width = (int) (dm.widthPixels * 0.295);
        relBtnNo.getLayoutParams().height = (int) (dm.widthPixels * 0.095);
        // The gap is 27 px on a 1080 px wide screen. Like the buttons, it follows width rather
        // than height.
        space1.getLayoutParams().height = (int) (dm.widthPixels * 0.025);
        tvBtnYes.setTextSize((int) (dm.widthPixels * 0.015));
        tvBtnNo.setTextSize((int) (dm.widthPixels * 0.015));
        // Being cancelable, the prompt can close without either button's listener running, so the
        // caller must not rely on a listener always firing.
        dialog.setCancelable(true);

        try {
            Glide.with(context).load(R.drawable.rate).into(imgIcon);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    public void SetTextTitle(String title) {
        tvTitle.setText(title);
    }

    public void SetTextDescription(String description) {
        tvDescription.setText(description);
    }

    public void SetTextYes(String yes) {
        tvBtnYes.setText(yes);
    }

    /**
     * This sets the label of tvBtnNo, the text shown inside relBtnNo.
     */
    public void SetTextNo(String No) {
        tvBtnNo.setText(No);
    }

    public void Show() {
        dialog.show();
    }

    public RelativeLayout GetYes() {
        return relBtnNo;
    }

    public RelativeLayout GetNo() {
        return relBtnYes;
    }

    public void Dismiss() {
        dialog.dismiss();
    }
}
