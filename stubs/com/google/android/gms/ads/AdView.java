// Stand-in for the ads SDK's banner view (ad service, not rebuilt): a blank placeholder of the
// ad's height that reports each request loaded on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private g size = g.e;
    private a_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(g size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void a(d_2 request) {
        setBackgroundColor(0xFFE0E0E0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                (int) (size.heightDp * getResources().getDisplayMetrics().density));
    }
}
