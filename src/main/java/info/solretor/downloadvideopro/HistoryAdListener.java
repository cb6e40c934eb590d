/*
 * Passes ad loading on to History, so its interstitial is shown as soon as an ad has loaded.
 */
package info.solretor.downloadvideopro;

import com.google.android.gms.ads.AdListener;

class HistoryAdListener extends AdListener {
    final History activity;

    HistoryAdListener(History parent) {
        activity = parent;
    }

    public void onAdLoaded() {
        activity.showInterstitial();
    }
}
