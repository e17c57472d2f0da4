/*
 * Glide target that sets the drawable Glide delivers as the background of MainActivity's relMain
 * layout; SetBackground uses it for the bg1 image.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BackgroundTarget extends SimpleTarget<Drawable> {
    final MainActivity activity;

    BackgroundTarget(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Runs only once Glide has the image ready, so relMain keeps its earlier background until
        // then.
        activity.relMain.setBackground(resource);
    }
}
