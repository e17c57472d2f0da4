package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that puts the loaded drawable as the main layout background. It keeps a reference
 * to the activity until the load completes.
 */
class MainActivity$4 extends SimpleTarget<Drawable> {
    final MainActivity activity;

    MainActivity$4(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        activity.relMain.setBackground(resource);
    }
}
