package info.solretor.downloadvideopro;

import android.view.View;

class IntroAdListener extends com.google.android.gms.ads.a_2 {
    final IntroActivity activity;

    IntroAdListener(IntroActivity parent) {
        activity = parent;
    }

    /**
     * The progress bar is hidden on both callbacks, including the one with an error code.
     */
    public void a() {
        activity.progressBar.setVisibility(View.GONE);
        super.a();
    }

    public void a(int errorCode) {
        activity.progressBar.setVisibility(View.GONE);
        super.a(errorCode);
    }

    public void b() {
        super.b();
    }
}
