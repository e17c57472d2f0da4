/*
 * Builds a two-button confirmation dialog with a warning icon and the close-connection text,
 * scaling each view from the DisplayMetrics passed to the constructor. All setup happens in the
 * constructor. The caller attaches listeners to the views from GetYes and GetNo, then calls Show
 * and Dismiss on the same instance. setCancelable is never called, so the Dialog default applies
 * and a back press can close it without either button's listener running.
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

public class DialogDisConnect {
    Dialog dialog;
    RelativeLayout relMain, relBtnYes, relBtnNo;
    Space space1, spaceHeader;
    TextView tvTitle, tvDescription, tvBtnYes, tvBtnNo;
    ImageView imgIcon;
    DisplayMetrics dm;
    Activity context;

    public DialogDisConnect(Activity context, DisplayMetrics dm) {
        dialog = new Dialog(context);
        this.dm = dm;
        this.context = context;
        dialog.setContentView(R.layout.layout_dialog_disconnect);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // The height is 45% of the screen: 2340 px gives 1053 px. relMain is set to the same value
        // below so the content fills the window.
        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.45));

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


        relMain.getLayoutParams().height = (int) (dm.heightPixels * 0.45);
        tvTitle.setTextSize((int) (dm.widthPixels * 0.021));
        imgIcon.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        imgIcon.getLayoutParams().height = (int) (dm.widthPixels * 0.275);
        spaceHeader.getLayoutParams().height = (int) (dm.heightPixels * 0.0275);
        tvDescription.setTextSize((int) (dm.widthPixels * 0.017));
        tvDescription.setText(context.getString(R.string.connection_close_confirm));


        relBtnYes.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnYes.getLayoutParams().height = (int) (dm.widthPixels * 0.085);
        relBtnNo.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnNo.getLayoutParams().height = (int) (dm.widthPixels * 0.085);
        // This gap is derived from the width, not the height, so it stays 27 px on any 1080 px
        // wide screen whatever the screen height.
        space1.getLayoutParams().height = (int) (dm.widthPixels * 0.025);
        tvBtnYes.setTextSize((int) (dm.widthPixels * 0.015));
        tvBtnNo.setTextSize((int) (dm.widthPixels * 0.015));


        // Glide fills imgIcon asynchronously. If starting the request throws, the exception is
        // caught and the dialog is still built, just without the icon.
        try {
            Glide.with(context).load(R.drawable.warning_dialog).into(imgIcon);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void Show() {
        // Unlike the network dialog, this call has no guard, so an exception from show() reaches
        // the caller.
        dialog.show();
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
