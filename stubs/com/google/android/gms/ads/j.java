// Stand-in for the ads SDK's interstitial ad (ad service, not rebuilt): a request loads a blank
// placeholder and reports it on the main thread; showing it does nothing visible.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j {
    private a_2 listener;
    private boolean loaded;

    public j(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
    }
}
