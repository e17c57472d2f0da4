// Stand-in for Google Mobile Ads (not served): banner view (used as a type only).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
