/*
 * Builds a non-cancelable dialog from a layout and sizes its window, icon, texts and two buttons
 * as fractions of the given screen metrics. It also loads the icon with Glide. Callers set the
 * texts through the setters, take the button layouts to attach click handlers, then show and
 * dismiss the dialog themselves.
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

public class DialogUpdate {
    Dialog dialog;
    Activity context;
    DisplayMetrics dm;
    RelativeLayout relMain;
    TextView tvTitle;
    TextView tvDescription;
    ImageView imgIcon;

    RelativeLayout relBtnYes;
    RelativeLayout relBtnNo;
    TextView tvBtnYes;
    TextView tvBtnNo;
    Space space1;
    Space spaceHeader;

    public DialogUpdate(Activity context, DisplayMetrics dm) {
        dialog = new Dialog(context);
        this.dm = dm;
        this.context = context;
        // The layout must be set before the findViewById calls below, because each lookup searches
        // the dialog's content view.
        dialog.setContentView(R.layout.layout_dialog_update);
        Window window = dialog.getWindow();
        // Throws a NullPointerException at once if the dialog has no window, before any sizing.
        Objects.requireNonNull(window);
        // Full screen width and 36% of screen height, so a 1080 by 2400 screen gives 1080 by 864
        // pixels.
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
        // setTextSize reads the value as sp after truncation to int, so a 1080 pixel wide screen
        // gives 18 sp; text scales with pixel width, not density.
        tvTitle.setTextSize((int) (dm.widthPixels * 0.017));
        imgIcon.getLayoutParams().width = (int) (dm.widthPixels * 0.15);
        imgIcon.getLayoutParams().height = (int) (dm.widthPixels * 0.15);
        spaceHeader.getLayoutParams().height = (int) (dm.heightPixels * 0.0275);
        tvDescription.setTextSize((int) (dm.widthPixels * 0.013));
        tvDescription.getLayoutParams().width = (int) (dm.widthPixels * 0.8);
        tvDescription.getLayoutParams().height = (int) (dm.widthPixels * 0.1);

        // Both buttons get the same size, 27.5% by 8.5% of screen width, which is 297 by 91 pixels
        // at 1080 wide.
        relBtnYes.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnYes.getLayoutParams().height = (int) (dm.widthPixels * 0.085);

        relBtnNo.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnNo.getLayoutParams().height = (int) (dm.widthPixels * 0.085);

        space1.getLayoutParams().height = (int) (dm.widthPixels * 0.025);
        tvBtnYes.setTextSize((int) (dm.widthPixels * 0.015));
        tvBtnNo.setTextSize((int) (dm.widthPixels * 0.015));
        // Back presses and outside taps leave the dialog open, so callers must close it with
        // Dismiss.
        dialog.setCancelable(false);
        // A failed image load is caught, so construction still completes and the icon stays empty.
        try {
            Glide.with(context).load(R.drawable.add)
                    .into(imgIcon);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void SetTextTitle(String text){
        tvTitle.setText(text);
    }
    public void SetTextDescription(String text){
        tvDescription.setText(text);
    }

    public void SetTextYes(String text){
        tvBtnYes.setText(text);
    }
    public void SetTextNo(String text){
        tvBtnNo.setText(text);
    }
    public void Show(){
        dialog.show();
    }

    public RelativeLayout GetYes(){
        return relBtnNo;
    }

    public RelativeLayout GetNo(){
        return relBtnYes;
    }
    public void Dismiss(){
        dialog.dismiss();
    }


}
