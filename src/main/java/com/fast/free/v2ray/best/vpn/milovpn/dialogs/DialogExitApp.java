/*
 * Builds a text-only two-button exit confirmation at 30% of screen height, with the title, message
 * and buttons scaled from the given DisplayMetrics. There is no icon, so no image is loaded. The
 * constructor does all the setup, and the caller wires the views from GetYes and GetNo before
 * calling Show and then Dismiss.
 */
package com.fast.free.v2ray.best.vpn.milovpn.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.fast.free.v2ray.best.vpn.milovpn.R;

import java.util.Objects;

public class DialogExitApp {
    Dialog dialog;
    RelativeLayout relMain, relBtnYes, relBtnNo;
    Space spaceHeader;
    TextView tvTitle, tvDescription, tvBtnYes, tvBtnNo;
    DisplayMetrics dm;
    Activity context;

    public DialogExitApp(Activity context, DisplayMetrics dm) {
        dialog = new Dialog(context);
        this.dm = dm;
        this.context = context;
        dialog.setContentView(R.layout.layout_dialog_exit);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // The window takes the full width and 30% of the height: 2340*0.3 = 702 px. relMain gets
        // the same height below so the two stay equal.
        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.3));

        relMain = dialog.findViewById(R.id.rel_main);
        tvDescription = dialog.findViewById(R.id.tvDialog);
        relBtnYes = dialog.findViewById(R.id.relBtnYes);
        relBtnNo = dialog.findViewById(R.id.relBtnNo);
        tvBtnYes = dialog.findViewById(R.id.tvBtnYes);
        tvBtnNo = dialog.findViewById(R.id.tvBtnNo);
        spaceHeader = dialog.findViewById(R.id.spaceHeader);
        tvTitle = dialog.findViewById(R.id.tvTitle);

        
        relMain.getLayoutParams().height = (int) (dm.heightPixels * 0.3);
        tvTitle.setTextSize((int) (dm.widthPixels * 0.021));
        // The header gap follows screen height while the buttons follow width. On a 1080x2340
        // display the gap is 64 px (64.35 truncated) and each button is 297x91 px.
        spaceHeader.getLayoutParams().height = (int) (dm.heightPixels * 0.0275);
        tvDescription.setTextSize((int) (dm.widthPixels * 0.017));
        tvDescription.setText(context.getString(R.string.dialog_exit));


        relBtnYes.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnYes.getLayoutParams().height = (int) (dm.widthPixels * 0.085);
        relBtnNo.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnNo.getLayoutParams().height = (int) (dm.widthPixels * 0.085);
        // Both labels are 16 sp on a 1080 px wide screen (16.2 truncated).
        tvBtnYes.setTextSize((int) (dm.widthPixels * 0.015));
        tvBtnNo.setTextSize((int) (dm.widthPixels * 0.015));
    }

    public void Show() {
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
