// Stand-in for the StartApp SDK's Banner: a plain, empty View. No ad service exists here, so a
// new banner reports onFailedToReceiveAd to its listener, posted to the main looper, and takes no
// room, as a banner that got no ad does.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Banner extends View {

    public Banner(Activity activity, final BannerListener listener) {
        super(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(Banner.this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
