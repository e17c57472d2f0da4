/*
 * Builds a two-button dialog that cannot be cancelled, with a no-wifi icon and the
 * check-connection message; every view is sized as a fraction of the given DisplayMetrics so the
 * dialog scales with the screen. The constructor inflates the layout, resolves the views, sizes
 * them and starts the icon load. The caller then attaches click handlers to the views returned by
 * GetYes and GetNo, calls Show, and later calls Dismiss. No listeners are set here, so the buttons
 * do nothing until the caller wires them.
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

public class DialogCheckNetwork {
    Dialog dialog;
    RelativeLayout relMain, relBtnYes, relBtnNo;
    Space spaceHeader;
    TextView tvTitle, tvDescription, tvBtnYes, tvBtnNo;
    ImageView imgIcon;
    DisplayMetrics dm;
    Activity context;

    public DialogCheckNetwork(Activity context, DisplayMetrics dm) {
        dialog = new Dialog(context);
        this.dm = dm;
        this.context = context;
        dialog.setContentView(R.layout.layout_dialog_check_network);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // The window spans the full screen width and 40% of the height: on a 1080x2340 display
        // that is 1080x936 px. The requireNonNull above makes a missing window fail there rather
        // than at this call.
        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.4));

        // The back key and outside taps cannot close the dialog, so the caller has to dismiss it
        // from a button handler.
        dialog.setCancelable(false);

        relMain = dialog.findViewById(R.id.rel_main);
        tvDescription = dialog.findViewById(R.id.tvDialog);
        relBtnYes = dialog.findViewById(R.id.relBtnYes);
        relBtnNo = dialog.findViewById(R.id.relBtnNo);
        tvBtnYes = dialog.findViewById(R.id.tvBtnYes);
        tvBtnNo = dialog.findViewById(R.id.tvBtnNo);
        spaceHeader = dialog.findViewById(R.id.spaceHeader);
        imgIcon = dialog.findViewById(R.id.imgIcon);
        tvTitle = dialog.findViewById(R.id.tvTitle);


        // This uses the same height as the window so the root fills the dialog. All of these size
        // edits happen before the dialog is shown, so the first layout pass picks them up.
        relMain.getLayoutParams().height = (int) (dm.heightPixels * 0.4);
        // setTextSize(float) takes scaled pixels. The product is truncated to int first:
        // 1080*0.016 = 17.28 becomes 17.
        tvTitle.setTextSize((int) (dm.widthPixels * 0.016));
        imgIcon.getLayoutParams().width = (int) (dm.widthPixels * 0.2);
        imgIcon.getLayoutParams().height = (int) (dm.widthPixels * 0.2);
        spaceHeader.getLayoutParams().height = (int) (dm.heightPixels * 0.0225);
        tvDescription.setTextSize((int) (dm.widthPixels * 0.012));
        tvDescription.getLayoutParams().width = (int) (dm.widthPixels * 0.7);
        tvDescription.setText(context.getString(R.string.dialog_check_connection));


        relBtnYes.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnYes.getLayoutParams().height = (int) (dm.widthPixels * 0.085);
        relBtnNo.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnNo.getLayoutParams().height = (int) (dm.widthPixels * 0.085);
        tvBtnYes.setTextSize((int) (dm.widthPixels * 0.015));
        tvBtnNo.setTextSize((int) (dm.widthPixels * 0.015));


        try {
            Glide.with(context).load(R.drawable.no_wifi).into(imgIcon);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void Show() {
        // The null check and the catch mean that if show() fails, for example because the activity
        // is finishing, the caller simply continues.
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    public RelativeLayout GetYes() {
        return relBtnYes;
    }

    public RelativeLayout GetNo() {
        return relBtnNo;
    }

    public void Dismiss() {
        dialog.dismiss();
    }
}
