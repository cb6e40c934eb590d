/*
 * Hides the intro progress bar whether the ad loads or fails, so the spinner never outlasts the ad
 * request. Closing the ad only defers to the base listener.
 */
package info.solretor.downloadvideopro;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class IntroAdListener extends AdListener {
    final IntroActivity activity;

    IntroAdListener(IntroActivity parent) {
        activity = parent;
    }

    public void onAdLoaded() {
        activity.progressBar.setVisibility(View.GONE);
        super.onAdLoaded();
    }

    public void onAdFailedToLoad(int errorCode) {
        activity.progressBar.setVisibility(View.GONE);
        super.onAdFailedToLoad(errorCode);
    }

    public void onAdClosed() {
        super.onAdClosed();
    }
}
