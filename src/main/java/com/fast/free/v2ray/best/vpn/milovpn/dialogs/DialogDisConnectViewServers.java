/*
 * Builds a two-button warning dialog at 50% of screen height with the second close-connection
 * text, scaled from the given DisplayMetrics. During construction it also looks up a token from
 * Constant.TokenList. The token search and the parsing of its retry count run once, after the
 * views are sized and the icon load has started. The results are held in tokenNative and
 * count_retry_native. The caller wires the views from GetYes and GetNo, then calls Show and
 * Dismiss.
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
import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelToken;
import com.fast.free.v2ray.best.vpn.milovpn.R;

import java.util.Objects;

public class DialogDisConnectViewServers {
    Dialog dialog;
    RelativeLayout relMain, relBtnYes, relBtnNo;
    Space space1, spaceHeader;
    TextView tvTitle, tvDescription, tvBtnYes, tvBtnNo;
    ImageView imgIcon;
    DisplayMetrics dm;
    Activity context;
    /**
     * The last token whose name contains native_disconnect, or null if no name matched.
     */
    ModelToken tokenNative;
    /**
     * Parsed from tokenNative's retry string. It stays at the int default of 0 when the lookup or
     * the parse fails.
     */
    int count_retry_native;

    public DialogDisConnectViewServers(Activity context, DisplayMetrics dm) {
        dialog = new Dialog(context);
        this.dm = dm;
        this.context = context;
        dialog.setContentView(R.layout.layout_dialog_disconnect_view_server);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // The window and relMain both take 50% of the height: 1170 px on a 2340 px tall screen.
        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.5));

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


        relMain.getLayoutParams().height = (int) (dm.heightPixels * 0.5);
        tvTitle.setTextSize((int) (dm.widthPixels * 0.021));
        imgIcon.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        imgIcon.getLayoutParams().height = (int) (dm.widthPixels * 0.275);
        spaceHeader.getLayoutParams().height = (int) (dm.heightPixels * 0.0275);
        tvDescription.setTextSize((int) (dm.widthPixels * 0.015));
        // The description box is fixed at 80% by 20% of the screen width, which is 864x216 px on a
        // 1080 px wide screen. Its size does not follow the text.
        tvDescription.getLayoutParams().width = (int) (dm.widthPixels * 0.8);
        tvDescription.getLayoutParams().height = (int) (dm.widthPixels * 0.2);
        tvDescription.setText(context.getString(R.string.connection_close_confirm1));


        relBtnYes.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnYes.getLayoutParams().height = (int) (dm.widthPixels * 0.085);
        relBtnNo.getLayoutParams().width = (int) (dm.widthPixels * 0.275);
        relBtnNo.getLayoutParams().height = (int) (dm.widthPixels * 0.085);
        space1.getLayoutParams().height = (int) (dm.widthPixels * 0.025);
        tvBtnYes.setTextSize((int) (dm.widthPixels * 0.015));
        tvBtnNo.setTextSize((int) (dm.widthPixels * 0.015));


        try {
            Glide.with(context).load(R.drawable.warning_dialog).into(imgIcon);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        try {
            // Every token is scanned and the loop never breaks, so when several names contain
            // native_disconnect the last one wins.
            for (ModelToken d : Constant.TokenList) {
                if (d.getName().contains("native_disconnect")) {
                    tokenNative = d;
                }
            }

            // If no token matched, tokenNative is null and this line throws. A retry string that
            // is not a number throws NumberFormatException. Both are caught below.
            count_retry_native = Integer.parseInt(tokenNative.getRetry());
        } catch (Exception e) {
            e.fillInStackTrace();
        }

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
